// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.world.chunk;

import net.minecraft.util.math.ChunkPos;

public interface IChunk {
    ChunkPos func_76632_l();
}

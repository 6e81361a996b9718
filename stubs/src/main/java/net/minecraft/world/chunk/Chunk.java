// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.world.chunk;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class Chunk implements IChunk {
    private final World world;
    private final ChunkPos pos;

    public Chunk(World world, ChunkPos pos) {
        this.world = world;
        this.pos = pos;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public ChunkPos func_76632_l() {
        return pos;
    }
}

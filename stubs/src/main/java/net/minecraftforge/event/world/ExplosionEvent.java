// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge reads these blocks from the Explosion; this stub takes the list directly.
 */
public class ExplosionEvent extends Event {
    private final World world;

    public ExplosionEvent(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    public static class Detonate extends ExplosionEvent {
        private final List<BlockPos> affectedBlocks;

        public Detonate(World world, List<BlockPos> affectedBlocks) {
            super(world);
            this.affectedBlocks = affectedBlocks;
        }

        public List<BlockPos> getAffectedBlocks() {
            return affectedBlocks;
        }
    }
}

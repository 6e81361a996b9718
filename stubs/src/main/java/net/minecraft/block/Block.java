// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.block;

import java.util.Collections;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.state.Property;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block extends AbstractBlock {
    private final BlockState defaultState;

    public Block(AbstractBlock.Properties properties) {
        super(properties);
        this.defaultState = new BlockState(this, defaultProperties());
    }

    protected Map<Property<?>, Comparable<?>> defaultProperties() {
        return Collections.emptyMap();
    }

    public BlockState func_176223_P() {
        return defaultState;
    }

    /** Called by the host while an entity stands inside the block. */
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
    }
}

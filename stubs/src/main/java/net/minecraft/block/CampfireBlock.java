// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.block;

import java.util.Collections;
import java.util.Map;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;

public class CampfireBlock extends Block {
    public static final BooleanProperty field_220101_b = new BooleanProperty("lit");

    public CampfireBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    protected Map<Property<?>, Comparable<?>> defaultProperties() {
        // Only lit; Minecraft adds facing, signal_fire, waterlogged.
        return Collections.singletonMap(field_220101_b, Boolean.TRUE);
    }
}

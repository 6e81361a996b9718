// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class AbstractBlock {
    protected final Properties properties;

    protected AbstractBlock(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        public final Material material;
        public float hardness;
        public boolean notSolid;

        private Properties(Material material) {
            this.material = material;
        }

        public static Properties func_200945_a(Material material) {
            return new Properties(material);
        }

        public Properties func_200943_b(float hardnessAndResistance) {
            // Only hardness is kept; in Minecraft this call also sets explosion resistance to the
            // same value.
            this.hardness = hardnessAndResistance;
            return this;
        }

        public Properties func_226896_b_() {
            this.notSolid = true;
            return this;
        }
    }
}

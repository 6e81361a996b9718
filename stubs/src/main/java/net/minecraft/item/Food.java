// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.item;

public class Food {
    public final int hunger;
    public final float saturation;
    public final boolean alwaysEdible;

    private Food(int hunger, float saturation, boolean alwaysEdible) {
        this.hunger = hunger;
        this.saturation = saturation;
        this.alwaysEdible = alwaysEdible;
    }

    public static class Builder {
        private int hunger;
        private float saturation;
        private boolean alwaysEdible;

        public Builder func_221456_a(int hunger) {
            this.hunger = hunger;
            return this;
        }

        public Builder func_221454_a(float saturation) {
            this.saturation = saturation;
            return this;
        }

        public Builder func_221455_b() {
            this.alwaysEdible = true;
            return this;
        }

        public Food func_221453_d() {
            return new Food(hunger, saturation, alwaysEdible);
        }
    }
}

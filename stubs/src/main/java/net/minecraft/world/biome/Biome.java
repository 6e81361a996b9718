// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.world.biome;

public class Biome {
    private final String name;

    public Biome(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

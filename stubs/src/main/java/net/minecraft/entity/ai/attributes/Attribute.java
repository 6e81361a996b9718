// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.entity.ai.attributes;

public class Attribute {
    final String name;
    final double min;
    final double max;

    public Attribute(String name, double min, double max) {
        this.name = name;
        this.min = min;
        this.max = max;
    }
}

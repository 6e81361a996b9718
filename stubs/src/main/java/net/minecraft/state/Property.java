// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.state;

public class Property<T extends Comparable<T>> {
    public final String name;

    public Property(String name) {
        this.name = name;
    }
}

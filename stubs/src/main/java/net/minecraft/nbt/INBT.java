// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.nbt;

public interface INBT {
    /** The tag type id: 1 byte, 3 int, 4 long, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    byte getId();
}

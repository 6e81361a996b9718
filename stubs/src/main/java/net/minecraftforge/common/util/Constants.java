// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraftforge.common.util;

public class Constants {
    /** Type ids of the NBT tags, as stored and as asked for in lists. */
    public static class NBT {
        public static final int TAG_LONG = 4;
        public static final int TAG_COMPOUND = 10;
    }
}

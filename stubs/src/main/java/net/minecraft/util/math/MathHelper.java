// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.util.math;

public class MathHelper {
    public static double func_151237_a(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}

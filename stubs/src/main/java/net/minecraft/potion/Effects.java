// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.potion;

public class Effects {
    public static final Effect field_76428_l = new Effect();
    public static final Effect field_76432_h = new Effect();
}

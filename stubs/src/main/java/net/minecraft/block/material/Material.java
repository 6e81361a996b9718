// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.block.material;

public final class Material {
    public static final Material AIR = new Material();
    public static final Material ROCK = new Material();
    public static final Material field_151592_s = new Material();
}

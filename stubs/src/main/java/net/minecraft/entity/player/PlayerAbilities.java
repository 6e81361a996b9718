// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.entity.player;

public class PlayerAbilities {
    public boolean field_75101_c;
    public boolean field_75100_b;
}

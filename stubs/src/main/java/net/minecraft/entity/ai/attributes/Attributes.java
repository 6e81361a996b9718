// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.entity.ai.attributes;

public class Attributes {
    public static final Attribute field_233818_a_ = new Attribute("generic.max_health", 1.0, 1024.0);
    public static final Attribute field_233823_f_ = new Attribute("generic.attack_damage", 0.0, 2048.0);
    public static final Attribute field_233825_h_ = new Attribute("generic.movement_speed", 0.0, 1024.0);
}

// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    public final String type;
    private final Entity trueSource;

    public DamageSource(String type, Entity trueSource) {
        this.type = type;
        this.trueSource = trueSource;
    }

    public Entity func_76346_g() {
        return trueSource;
    }
}

// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class WitherEntity extends MobEntity {
    public WitherEntity(EntityType<? extends WitherEntity> type, World world) {
        super(type, world);
    }
}

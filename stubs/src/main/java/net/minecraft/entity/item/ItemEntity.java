// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemEntity extends Entity {
    private final ItemStack stack;
    public int pickupDelay;

    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        super(EntityType.ITEM, world);
        this.stack = stack;
        // Spawns motionless here, unlike the host, which gives it a random toss.
        func_70107_b(x, y, z);
    }

    public ItemStack getItem() {
        return stack;
    }

    public void func_174869_p() {
        pickupDelay = 10;
    }
}

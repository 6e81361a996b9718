// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.item;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class Item {
    protected final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public boolean isFood() {
        return properties.food != null;
    }

    /** The host calls it when the item has been used to the end: a food is eaten, one off the stack (not in creative). */
    public ItemStack func_77654_b(ItemStack stack, World world, LivingEntity entity) {
        // This only shrinks the stack. Eating in the host also adds the food's hunger and
        // saturation to the player.
        if (isFood() && !(entity instanceof PlayerEntity && ((PlayerEntity) entity).func_184812_l_())) stack.shrink(1);
        return stack;
    }

    public void func_77624_a(ItemStack stack, World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    public static class Properties {
        ItemGroup group;
        int maxStackSize = 64;
        Food food;

        public Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }

        public Properties func_200917_a(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties func_221540_a(Food food) {
            this.food = food;
            return this;
        }
    }
}

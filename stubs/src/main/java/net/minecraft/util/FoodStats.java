// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.util;

import net.minecraft.entity.player.PlayerEntity;

public class FoodStats {
    private int foodLevel = 20;
    private float saturation = 5.0F;
    private float exhaustion;
    private int timer;

    public int func_75116_a() {
        return foodLevel;
    }

    public void func_75114_a(int level) {
        foodLevel = level;
    }

    public float func_75115_e() {
        return saturation;
    }

    public void func_75119_b(float level) {
        saturation = level;
    }

    public void func_75113_a(float amount) {
        exhaustion = Math.min(exhaustion + amount, 40.0F);
    }

    /** Exhaustion drains saturation, then food; with food at 18 or more the player heals 1 every 80 ticks. */
    public void tick(PlayerEntity player) {
        if (exhaustion > 4.0F) {
            exhaustion -= 4.0F;
            if (saturation > 0.0F) saturation = Math.max(saturation - 1.0F, 0.0F);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        // Unlike the host, there is no fast heal at full food, no starvation damage and no
        // naturalRegeneration rule here.
        if (foodLevel >= 18 && player.func_110143_aJ() < player.func_110138_aP()) {
            if (++timer >= 80) {
                player.heal(1.0F);
                func_75113_a(6.0F);
                timer = 0;
            }
        } else {
            timer = 0;
        }
    }
}

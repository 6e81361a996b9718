/*
 * Turns the keepInventory gamerule on the first time each server world loads and records that in
 * KeepInvAppliedData. Later loads then leave the rule alone, even if it has since been switched
 * off.
 */
package com.pelviria.server;

import net.minecraft.world.GameRules;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pelviria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class KeepInventorySetter {
    private KeepInventorySetter() {}

    @SubscribeEvent
    public static void onWorldLoad(WorldEvent.Load event) {
        if (!(event.getWorld() instanceof ServerWorld)) return;
        ServerWorld level = (ServerWorld) event.getWorld();

        KeepInvAppliedData data = KeepInvAppliedData.get(level);
        if (data.isApplied()) {
            return;
        }

        GameRules rules = level.func_82736_K();
        GameRules.RuleKey<GameRules.BooleanValue> KEEP_INVENTORY_KEY = GameRules.field_223600_c;
        if (!rules.func_223586_b(KEEP_INVENTORY_KEY)) {
            rules.func_223585_a(KEEP_INVENTORY_KEY).func_223570_a(true, level.func_73046_m());
        }
        // Recorded even when the rule was already on, so a later manual switch to false is kept.
        data.setApplied(true);
    }
}

package com.pelviria.server;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Блокирует движение игрока пока он "сидит" (RestingManager).
 * Держим горизонтальные скорости в нуле и запрещаем бег/прыжки каждый тик.
 */
@Mod.EventBusSubscriber(modid = "pelviria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MovementLimiter {
    private MovementLimiter(){}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the zeroed velocity overrides whatever the vanilla
        // tick applied earlier in the same tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayerEntity)) return;

        ServerPlayerEntity sp = (ServerPlayerEntity) event.player;
        if (!RestingManager.isResting(sp)) return;

        // Полная «заморозка»
        sp.func_213293_j(0, sp.func_213322_ci().field_72448_b, 0);
        // Without this flag the server-side zeroing is not sent and the client keeps moving on its
        // own prediction.
        sp.field_70133_I = true;     // синхронизировать скорость с клиентом
        sp.func_70031_b(false);      // запретить спринт
        sp.func_70637_d(false);      // запретить прыжок
        sp.func_213332_m(0);
    }
}

/*
 * At the end of every server player tick, sets the food level back to 20 and saturation to 0, then
 * passes -40 to exhaustion. Each tick therefore starts from the same food state.
 */
package com.pelviria.server;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.FoodStats;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pelviria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HungerHandler {
    
    private HungerHandler() {}
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the end phase is handled, so these values are what each tick leaves behind.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        
        if (!(event.player instanceof ServerPlayerEntity)) {
            return;
        }
        
        ServerPlayerEntity sp = (ServerPlayerEntity) event.player;

        FoodStats food = sp.func_71024_bL();
        if (food.func_75116_a() != 20) food.func_75114_a(20);
        if (food.func_75115_e() != 0f) food.func_75119_b(0f);

        food.func_75113_a(-40f);
    }
}

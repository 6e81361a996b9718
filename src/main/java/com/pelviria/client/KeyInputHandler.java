/*
 * Checks the mod's key bindings once per client tick and turns each consumed press into an action.
 * The level key opens the level screen locally, and the estus and map keys send request packets to
 * the server.
 */
package com.pelviria.client;

import com.pelviria.network.ClientEstusData;
import com.pelviria.network.ModMessages;
import com.pelviria.network.RequestDifficultyMapC2SPacket;
import com.pelviria.network.UseEstusC2SPacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pelviria", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class KeyInputHandler {
    private KeyInputHandler() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both a START and an END phase, and acting only at END keeps each
        // press from being handled twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        // Keys act in the world only, not while a screen is open.
        if (mc.field_71439_g == null || mc.field_71462_r != null) return;

        // The three checks are independent, so keys pressed in the same tick all take effect.
        if (KeyBindings.consumeLevelScreen()) {
            mc.func_147108_a(new LevelScreen());
        }
        if (KeyBindings.consumeEstus()) {
            // The packet carries the flask count the client last received in ClientEstusData.
            ModMessages.CHANNEL.sendToServer(new UseEstusC2SPacket(ClientEstusData.getEstusFlasks()));
        }
        if (KeyBindings.consumeDifficultyMap()) {
            ModMessages.CHANNEL.sendToServer(new RequestDifficultyMapC2SPacket());
        }
    }
}

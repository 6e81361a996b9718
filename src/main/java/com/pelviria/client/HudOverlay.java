/*
 * Draws the client's souls total, its recent gain, a retrieval banner and the estus count over the
 * game on each post-render overlay event, then calls ClientFadeOverlay.render.
 */
package com.pelviria.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pelviria.network.ClientEstusData;
import com.pelviria.network.ClientFadeOverlay;
import com.pelviria.network.ClientSoulsData;
import com.pelviria.network.ClientSoulsHud;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pelviria", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HudOverlay {
    private HudOverlay() {}

    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Only the ALL element pass draws, so the text appears once per frame rather than once per
        // element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        if (mc.field_71474_y.field_74319_N) return; // hide when F1 / hide HUD

        MatrixStack matrix = event.getMatrixStack();
        final int sw = event.getWindow().func_198107_o();
        final int sh = event.getWindow().func_198087_p();

        final int x = 10;
        // Everything is anchored 85 pixels above the bottom edge and 10 from the left; estus sits
        // 240 right and 45 down from that point.
        final int y = sh - 85;

        // Estus flask count
        int estus = ClientEstusData.getEstusFlasks();
        mc.field_71466_p.func_238405_a_(matrix, "Estus: " + estus, x + 240, y + 45, 0xFFAA00);

        // Souls current total
        int souls = ClientSoulsData.getSouls();
        mc.field_71466_p.func_238405_a_(matrix, Integer.toString(souls), x, y, 0xFFFFFF);

        long now = System.currentTimeMillis();
        long dt = now - ClientSoulsHud.getLastGainTime();

        // dt >= 0 rejects a gain time later than now; the +amount shows for 2 seconds and the
        // banner for 1.5, both from the same gain time.
        if (dt >= 0 && dt < 2000 && ClientSoulsHud.getLastGainAmount() > 0) {
            mc.field_71466_p.func_238405_a_(matrix, "+" + ClientSoulsHud.getLastGainAmount(), x, y - 12, 0x00FF00);
        }
        if (dt >= 0 && dt < 1500 && ClientSoulsHud.wasRetrieved()) {
            String msg = "SOULS RETRIEVED";
            // Centred horizontally from the measured text width, 30 pixels above the middle of the
            // screen.
            int mx = (sw - mc.field_71466_p.func_78256_a(msg)) / 2;
            int my = (sh / 2) - 30;
            mc.field_71466_p.func_238405_a_(matrix, msg, mx, my, 0x00FF00);
        }

        // Fade overlay, drawn last
        ClientFadeOverlay.render(matrix, sw, sh);
    }
}

/*
 * Draws a full-screen black flash that starts from startFade and is driven each frame by render,
 * using wall-clock time.
 */
package com.pelviria.network;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.AbstractGui;

/**
 * 画面全体に簡易フェードの黒フラッシュを表示するオーバーレイ。
 */
public final class ClientFadeOverlay {
    private ClientFadeOverlay() {}

    private static long start;
    private static int duration;

    public static void startFade(int durationMs) {
        start = System.currentTimeMillis();
        duration = durationMs;
    }

    public static void render(MatrixStack ms, int screenWidth, int screenHeight) {
        if (duration <= 0) return;
        long now = System.currentTimeMillis();
        long t = now - start;
        // A clock that moved backwards or an elapsed duration sets duration to 0, so later calls
        // return at once until startFade runs again.
        if (t < 0 || t > duration) {
            duration = 0;
            return;
        }
        float f = (float) t / (float) duration;
        // 0..0.5 フェードアウト -> 0..255, 0.5..1.0 フェードイン -> 255..0
        int alpha = (int) (f < 0.5f ? f * 2f * 255 : (1f - (f - 0.5f) * 2f) * 255);
        alpha = Math.max(0, Math.min(255, alpha));
        AbstractGui.func_238467_a_(ms, 0, 0, screenWidth, screenHeight, (alpha & 0xFF) << 24);
    }
}

// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.text.ITextComponent;

public abstract class AbstractGui {
    public static void func_238467_a_(MatrixStack ms, int x1, int y1, int x2, int y2, int color) {
        // The corners are stored as given, while Minecraft's fill swaps them so either corner
        // order works.
        ms.rects.add(new MatrixStack.Rect(x1, y1, x2, y2, color));
    }

    public static void func_238471_a_(MatrixStack ms, FontRenderer font, String text, int x, int y, int color) {
        font.func_238405_a_(ms, text, x - font.func_78256_a(text) / 2, y, color);
    }

    public static void func_238472_a_(MatrixStack ms, FontRenderer font, ITextComponent text, int x, int y, int color) {
        func_238471_a_(ms, font, text.getString(), x, y, color);
    }

    public static void func_238476_c_(MatrixStack ms, FontRenderer font, String text, int x, int y, int color) {
        font.func_238405_a_(ms, text, x, y, color);
    }
}

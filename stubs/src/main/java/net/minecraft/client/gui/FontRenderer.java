// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

/** Six pixels a character, as the default font's common glyphs are wide. */
public class FontRenderer {
    public int func_238405_a_(MatrixStack ms, String text, float x, float y, int color) {
        ms.texts.add(new MatrixStack.Text(text, (int) x, (int) y, color));
        return (int) x + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        return text.length() * 6;
    }
}

// Stand-in for blaze3d (Minecraft 1.16.5's renderer), written for this mod: not its code.
package com.mojang.blaze3d.matrix;

import java.util.ArrayList;
import java.util.List;

/** One frame's drawing target: it keeps what was drawn on it, texts and rectangles, in order. */
public class MatrixStack {
    /**
     * Blaze3d's MatrixStack holds only transforms and records nothing drawn.
     */
    public final List<Text> texts = new ArrayList<>();
    public final List<Rect> rects = new ArrayList<>();

    public static final class Text {
        public final String text;
        public final int x;
        public final int y;
        public final int color;

        public Text(String text, int x, int y, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
        }
    }

    public static final class Rect {
        public final int x1;
        public final int y1;
        public final int x2;
        public final int y2;
        public final int color;

        public Rect(int x1, int y1, int x2, int y2, int color) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.color = color;
        }
    }
}

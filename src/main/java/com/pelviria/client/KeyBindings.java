/*
 * Declares three client key bindings, L, R and M in one category, and turns each one's held state
 * into a single trigger per press.
 */
package com.pelviria.client;

import net.minecraft.client.settings.KeyBinding;
import org.lwjgl.glfw.GLFW;

public final class KeyBindings {
    public static final String CATEGORY = "key.categories.pelviria";

    public static final KeyBinding OPEN_LEVEL_SCREEN = new KeyBinding("key.pelviria.open_level_screen", GLFW.GLFW_KEY_L, CATEGORY);

    public static final KeyBinding USE_ESTUS_FLASK = new KeyBinding("key.pelviria.use_estus_flask", GLFW.GLFW_KEY_R, CATEGORY);
    
    public static final KeyBinding OPEN_DIFFICULTY_MAP = new KeyBinding("key.pelviria.open_difficulty_map", GLFW.GLFW_KEY_M, CATEGORY);

    private static boolean levelPressed = false;
    private static boolean estusPressed = false;
    private static boolean mapPressed = false;

    private KeyBindings() {}

    /**
     * Fires only on the call where the key is down and was up on the previous call, so holding it
     * yields true once; it must be polled regularly, since a press and release between two calls
     * is missed.
     */
    public static boolean consumeLevelScreen() {
        boolean down = OPEN_LEVEL_SCREEN.func_151470_d();
        boolean fire = down && !levelPressed;
        levelPressed = down;
        return fire;
    }

    public static boolean consumeEstus() {
        boolean down = USE_ESTUS_FLASK.func_151470_d();
        boolean fire = down && !estusPressed;
        estusPressed = down;
        return fire;
    }

    public static boolean consumeDifficultyMap() {
        boolean down = OPEN_DIFFICULTY_MAP.func_151470_d();
        boolean fire = down && !mapPressed;
        mapPressed = down;
        return fire;
    }
}

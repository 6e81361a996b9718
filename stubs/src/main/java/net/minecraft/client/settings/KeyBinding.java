// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.client.settings;

public class KeyBinding {
    public final String description;
    public final int keyCode;
    public final String category;
    private boolean pressed;

    /**
     * This registers nowhere; Minecraft adds each binding to its key table.
     */
    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean func_151470_d() {
        return pressed;
    }

    public void func_225593_a_(boolean pressed) {
        this.pressed = pressed;
    }
}

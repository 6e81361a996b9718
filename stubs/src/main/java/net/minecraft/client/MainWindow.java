// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.client;

public class MainWindow {
    private final int scaledWidth;
    private final int scaledHeight;

    /**
     * The scaled size is fixed here; Minecraft derives it from the window size and GUI scale.
     */
    public MainWindow(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public int func_198107_o() {
        return scaledWidth;
    }

    public int func_198087_p() {
        return scaledHeight;
    }
}

// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

public class GameSettings {
    public boolean field_74319_N;
    /**
     * A list here; Minecraft's keyBindings is an array.
     */
    public final List<KeyBinding> keyBindings = new ArrayList<>();
}

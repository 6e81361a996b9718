// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.network.play;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.ITextComponent;

/** A player's connection; localClient marks the integrated client's own player. */
public class ServerPlayNetHandler {
    /** The lines this player's chat shows. */
    public final List<ITextComponent> chat = new ArrayList<>();
    public ServerPlayerEntity player;
    public final boolean localClient;

    public ServerPlayNetHandler(ServerPlayerEntity player, boolean localClient) {
        this.player = player;
        this.localClient = localClient;
    }

    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        player.func_70107_b(x, y, z);
        player.field_70177_z = yaw;
        player.field_70125_A = pitch;
    }
}

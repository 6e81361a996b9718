// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

/** Who runs a command: a player (its entity, where it stands) or the console; feedback goes back to it. */
public class CommandSource {
    public final List<ITextComponent> feedback = new ArrayList<>();
    private final MinecraftServer server;
    private final ServerWorld world;
    private final Vector3d pos;
    private final int permissionLevel;
    private final Entity entity;

    public CommandSource(MinecraftServer server, ServerWorld world, Vector3d pos, int permissionLevel, Entity entity) {
        this.server = server;
        this.world = world;
        this.pos = pos;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
    }

    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    /**
     * allowLogging is ignored; Minecraft also relays such feedback to operators and honours silent
     * sources.
     */
    public void func_197030_a(ITextComponent text, boolean allowLogging) {
        feedback.add(text);
        if (entity != null) entity.func_145747_a(text, Util.field_240973_b_);
    }

    public ServerWorld func_197023_e() {
        return world;
    }

    public Vector3d func_197036_d() {
        return pos;
    }

    public MinecraftServer getServer() {
        return server;
    }
}

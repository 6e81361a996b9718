// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraftforge.fml.network;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget((ServerPlayerEntity) target.get());
    }

    public static class PacketTarget {
        public final ServerPlayerEntity player;

        PacketTarget(ServerPlayerEntity player) {
            this.player = player;
        }
    }
}

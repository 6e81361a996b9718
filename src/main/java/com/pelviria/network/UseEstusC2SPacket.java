package com.pelviria.network;

import com.pelviria.server.PlayerStats;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Packet sent from client to server when player uses an Estus flask.
 * Server validates the action and updates player health + estus count.
 */
public final class UseEstusC2SPacket {
    /**
     * The client's count is sent but never read here; charges come from server-side stats.
     */
    private final int currentEstus;

    public UseEstusC2SPacket(int currentEstus) {
        this.currentEstus = currentEstus;
    }

    public static void encode(UseEstusC2SPacket msg, PacketBuffer buf) {
        buf.writeInt(msg.currentEstus);
    }

    public static UseEstusC2SPacket decode(PacketBuffer buf) {
        return new UseEstusC2SPacket(buf.readInt());
    }

    public static void handle(UseEstusC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player == null) return;

            // Validate: player has charges left
            int charges = PlayerStats.getFlaskCharges(player);
            // With no charges left, the request does nothing, and no count update is sent back.
            if (charges <= 0) return;

            // Calculate heal amount (4 HP base, +2 per upgrade level)
            int flaskLevel = PlayerStats.getFlaskLevel(player);
            // For example, flask level 2 heals 4 + 4 = 8 health points.
            float healAmount = 4 + (2 * flaskLevel);
            float currentHealth = player.func_110143_aJ();
            float maxHealth = player.func_110138_aP();

            // Heal the player
            float newHealth = Math.min(maxHealth, currentHealth + healAmount);
            player.func_70606_j(newHealth);

            // Decrease estus count
            PlayerStats.setFlaskCharges(player, charges - 1);

            // Sync estus count back to client
            ModMessages.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new EstusCountUpdateS2CPacket(charges - 1)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}

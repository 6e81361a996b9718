/*
 * A client-to-server request whose arrival is its whole message: encode writes nothing and decode
 * builds a fresh instance. handle defers to the main game thread, where the sending player is sent
 * the difficulty map.
 */
package com.pelviria.network;

import com.pelviria.server.DifficultyMapHandler;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet sent from client to server to ask for the difficulty map; it carries no data.
 */
public final class RequestDifficultyMapC2SPacket {
    public static void encode(RequestDifficultyMapC2SPacket msg, PacketBuffer buf) {
    }

    public static RequestDifficultyMapC2SPacket decode(PacketBuffer buf) {
        return new RequestDifficultyMapC2SPacket();
    }

    public static void handle(RequestDifficultyMapC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the lambda on the main game thread instead of the network thread that
        // delivered the packet.
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.get().getSender();
            // getSender is null when no server-side player sent the packet, and then nothing is
            // sent back.
            if (sender != null) {
                DifficultyMapHandler.sendDifficultyMapToPlayer(sender);
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}

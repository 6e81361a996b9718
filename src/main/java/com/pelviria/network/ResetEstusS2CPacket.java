package com.pelviria.network;

import com.pelviria.server.PlayerStats;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet sent from server to client to reset Estus flask count to maximum
 */
public final class ResetEstusS2CPacket {
    // No data needed - just a signal to reset estus

    public static void encode(ResetEstusS2CPacket msg, PacketBuffer buf) {
        // No data to encode
    }

    /**
     * There is no payload, so each decode just makes a new empty signal.
     */
    public static ResetEstusS2CPacket decode(PacketBuffer buf) {
        return new ResetEstusS2CPacket();
    }

    public static void handle(ResetEstusS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Client-side: Reset estus flask count to maximum
            int maxEstusCount = PlayerStats.DEFAULT_FLASK_CHARGES;
            int currentEstus = ClientEstusData.getEstusFlasks();
            
            // Only raises the count; a value already at or above the maximum is left unchanged.
            if (currentEstus < maxEstusCount) {
                ClientEstusData.setEstusFlasks(maxEstusCount);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

/*
 * Sends a flask count from server to client as a fixed four-byte int. handle queues the update
 * onto the main thread and marks the packet handled.
 */
package com.pelviria.network;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public final class EstusCountUpdateS2CPacket {
    private final int estusCount;

    public EstusCountUpdateS2CPacket(int estusCount) {
        this.estusCount = estusCount;
    }

    public static void encode(EstusCountUpdateS2CPacket msg, PacketBuffer buf) {
        buf.writeInt(msg.estusCount);
    }

    public static EstusCountUpdateS2CPacket decode(PacketBuffer buf) {
        return new EstusCountUpdateS2CPacket(buf.readInt());
    }

    public static void handle(EstusCountUpdateS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The value goes through setEstusFlasks, so a negative count arrives as 0.
            ClientEstusData.setEstusFlasks(msg.estusCount);
        });
        ctx.get().setPacketHandled(true);
    }
}

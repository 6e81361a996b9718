/*
 * Asks the client to start the black flash for a given number of milliseconds.
 */
package com.pelviria.network;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public final class StartFadeS2CPacket {
    private final int durationMs;

    public StartFadeS2CPacket(int durationMs) {
        this.durationMs = durationMs;
    }

    public static void encode(StartFadeS2CPacket msg, PacketBuffer buf) {
        buf.func_150787_b(msg.durationMs);
    }

    public static StartFadeS2CPacket decode(PacketBuffer buf) {
        return new StartFadeS2CPacket(buf.func_150792_a());
    }

    public static void handle(StartFadeS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // A duration of 0 or less leaves the overlay idle, because render returns early in that
        // case.
        ctx.get().enqueueWork(() -> ClientFadeOverlay.startFade(msg.durationMs));
        ctx.get().setPacketHandled(true);
    }
}

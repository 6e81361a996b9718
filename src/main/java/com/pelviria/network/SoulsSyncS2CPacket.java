/*
 * Syncs the player's souls total from server to client, where handle stores it in ClientSoulsData.
 */
package com.pelviria.network;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet sent from server to client to sync the player's current Souls value.
 */
public final class SoulsSyncS2CPacket {
    private final int souls;

    public SoulsSyncS2CPacket(int souls) {
        this.souls = souls;
    }

    public int getSouls() {
        return souls;
    }

    public static void encode(SoulsSyncS2CPacket msg, PacketBuffer buf) {
        buf.func_150787_b(msg.souls);
    }

    public static SoulsSyncS2CPacket decode(PacketBuffer buf) {
        return new SoulsSyncS2CPacket(buf.func_150792_a());
    }

    public static void handle(SoulsSyncS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // setSouls clamps the value, so a negative total is shown as 0.
        ctx.get().enqueueWork(() -> ClientSoulsData.setSouls(msg.souls));
        ctx.get().setPacketHandled(true);
    }
}

/*
 * Tells the client how many souls were gained and whether they were retrieved. handle records both
 * in ClientSoulsHud on the main thread.
 */
package com.pelviria.network;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public final class SoulsGainS2CPacket {
    private final int amount;
    private final boolean retrieved;

    public SoulsGainS2CPacket(int amount, boolean retrieved) {
        this.amount = amount;
        this.retrieved = retrieved;
    }

    public static void encode(SoulsGainS2CPacket msg, PacketBuffer buf) {
        // The amount is written before the boolean, and decode reads them in that same order.
        buf.func_150787_b(msg.amount);
        buf.writeBoolean(msg.retrieved);
    }

    public static SoulsGainS2CPacket decode(PacketBuffer buf) {
        int amount = buf.func_150792_a();
        boolean retrieved = buf.readBoolean();
        return new SoulsGainS2CPacket(amount, retrieved);
    }

    public static void handle(SoulsGainS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The amount is passed unchanged, with no clamping on this path.
        ctx.get().enqueueWork(() -> ClientSoulsHud.recordGain(msg.amount, msg.retrieved));
        ctx.get().setPacketHandled(true);
    }
}

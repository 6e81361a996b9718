/*
 * Syncs three stats from server to client, where handle stores them in ClientStatsData on the main
 * thread.
 */
package com.pelviria.network;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public final class StatsSyncS2CPacket {
    private final int vitality;
    private final int strength;
    private final int endurance;

    public StatsSyncS2CPacket(int vitality, int strength, int endurance) {
        this.vitality = vitality;
        this.strength = strength;
        this.endurance = endurance;
    }

    public static void encode(StatsSyncS2CPacket msg, PacketBuffer buf) {
        buf.func_150787_b(msg.vitality);
        buf.func_150787_b(msg.strength);
        buf.func_150787_b(msg.endurance);
    }

    public static StatsSyncS2CPacket decode(PacketBuffer buf) {
        // Java evaluates arguments left to right, so the three reads map back to vitality,
        // strength and endurance in the order encode wrote them.
        return new StatsSyncS2CPacket(buf.func_150792_a(), buf.func_150792_a(), buf.func_150792_a());
    }

    public static void handle(StatsSyncS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // ClientStatsData.set raises any value below 1 to 1, so a 0 sent by the server is shown as
        // 1.
        ctx.get().enqueueWork(() -> ClientStatsData.set(msg.vitality, msg.strength, msg.endurance));
        ctx.get().setPacketHandled(true);
    }
}

/*
 * Client request to raise one stat. The stat travels as its enum ordinal, so reordering Stat
 * changes what each number means on the wire. The server resolves it and passes it to
 * LevelUpHandler.tryLevelUp on the main thread.
 */
package com.pelviria.network;

import com.pelviria.server.LevelUpHandler;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet sent from client to server to attempt leveling up a stat.
 */
public final class LevelUpC2SPacket {
    public enum Stat { VITALITY, STRENGTH, ENDURANCE }
    private final Stat stat;

    public LevelUpC2SPacket(Stat stat) {
        this.stat = stat;
    }

    public static void encode(LevelUpC2SPacket msg, PacketBuffer buf) {
        buf.func_150787_b(msg.stat.ordinal());
    }

    public static LevelUpC2SPacket decode(PacketBuffer buf) {
        int idx = buf.func_150792_a();
        // An out-of-range index falls back to VITALITY; for example, 3 or -1 both become VITALITY.
        Stat stat = idx >= 0 && idx < Stat.values().length ? Stat.values()[idx] : Stat.VITALITY;
        return new LevelUpC2SPacket(stat);
    }

    public static void handle(LevelUpC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayerEntity sender = context.getSender();
            // A null sender means the packet did not come from a player, so the request is
            // dropped.
            if (sender != null) {
                LevelUpHandler.tryLevelUp(sender, msg.stat);
            }
        });
        context.setPacketHandled(true);
    }
}

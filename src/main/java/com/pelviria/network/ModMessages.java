/*
 * Owns the mod's single channel, "pelviria:main", and registers every packet type on it. Ids are
 * handed out in call order, so both sides must run register once with the same sequence.
 * sendToPlayer sends any registered message to one given player.
 */
package com.pelviria.network;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The version supplier and both acceptance predicates compare against "1", so a peer reporting
     * any other string is refused on either side.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("pelviria", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    /**
     * A static counter shared by every registration; a second call to register would continue from
     * 10 instead of restarting at 0.
     */
    private static int packetId = 0;

    public static void register() {
        // The resulting ids are SoulsSync 0, SoulsGain 1, StatsSync 2, LevelUp 3, StartFade 4,
        // ResetEstus 5, UseEstus 6, EstusCountUpdate 7, RequestDifficultyMap 8 and
        // OpenDifficultyMap 9; inserting a line shifts every id after it.
        registerMessage(SoulsSyncS2CPacket.class, SoulsSyncS2CPacket::encode, SoulsSyncS2CPacket::decode, SoulsSyncS2CPacket::handle);
        registerMessage(SoulsGainS2CPacket.class, SoulsGainS2CPacket::encode, SoulsGainS2CPacket::decode, SoulsGainS2CPacket::handle);
        registerMessage(StatsSyncS2CPacket.class, StatsSyncS2CPacket::encode, StatsSyncS2CPacket::decode, StatsSyncS2CPacket::handle);
        registerMessage(LevelUpC2SPacket.class, LevelUpC2SPacket::encode, LevelUpC2SPacket::decode, LevelUpC2SPacket::handle);
        registerMessage(StartFadeS2CPacket.class, StartFadeS2CPacket::encode, StartFadeS2CPacket::decode, StartFadeS2CPacket::handle);
        registerMessage(ResetEstusS2CPacket.class, ResetEstusS2CPacket::encode, ResetEstusS2CPacket::decode, ResetEstusS2CPacket::handle);
        registerMessage(UseEstusC2SPacket.class, UseEstusC2SPacket::encode, UseEstusC2SPacket::decode, UseEstusC2SPacket::handle);
        registerMessage(EstusCountUpdateS2CPacket.class, EstusCountUpdateS2CPacket::encode, EstusCountUpdateS2CPacket::decode, EstusCountUpdateS2CPacket::handle);
        
        // 難易度マップ用パケット
        registerMessage(RequestDifficultyMapC2SPacket.class, RequestDifficultyMapC2SPacket::encode, RequestDifficultyMapC2SPacket::decode, RequestDifficultyMapC2SPacket::handle);
        registerMessage(OpenDifficultyMapS2CPacket.class, OpenDifficultyMapS2CPacket::encode, OpenDifficultyMapS2CPacket::decode, OpenDifficultyMapS2CPacket::handle);
    }

    public static void sendToPlayer(ServerPlayerEntity player, Object message) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    private static <T> void registerMessage(Class<T> type,
                                            BiConsumer<T, PacketBuffer> encoder,
                                            Function<PacketBuffer, T> decoder,
                                            BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
        // The post-increment uses the current value, then advances it for the next call.
        CHANNEL.registerMessage(packetId++, type, encoder, decoder, handler);
    }
}

/*
 * Stores a permanent flight permission as a boolean in player persistent data and keeps the
 * player's ability flag matching it on every server tick. An older timed key is migrated to the
 * boolean the first time hasFlight sees it. copyFlightData carries the permission from one player
 * data compound to another.
 */
package com.pelviria.server;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class WitherSoulFlightHandler {
    private WitherSoulFlightHandler() {}

    static final String LEGACY_NBT_KEY = "pelviria_wither_soul_flight_until";
    static final String NBT_KEY = "pelviria_wither_soul_flight";

    public static void grantFlight(ServerPlayerEntity player) {
        grantFlight(player.getPersistentData());
        enableFlight(player);
    }

    public static void applyIfActive(ServerPlayerEntity player) {
        if (hasFlight(player.getPersistentData())) {
            enableFlight(player);
        } else {
            disableFlight(player);
        }
    }

    static void grantFlight(CompoundNBT data) {
        data.func_74757_a(NBT_KEY, true);
        // Dropping the legacy key here means the migration in hasFlight happens at most once per
        // compound.
        data.func_82580_o(LEGACY_NBT_KEY);
    }

    static boolean hasFlight(CompoundNBT data) {
        if (data.func_74767_n(NBT_KEY)) {
            return true;
        }

        // Migrate the legacy timed key to the permanent flag
        if (data.func_74764_b(LEGACY_NBT_KEY) && data.func_74763_f(LEGACY_NBT_KEY) > 0L) {
            grantFlight(data);
            return true;
        }

        return false;
    }

    /**
     * The destination ends up matching the source: both keys are cleared when the source has no
     * permission, and hasFlight may migrate the source compound as a side effect.
     */
    static void copyFlightData(CompoundNBT src, CompoundNBT dst) {
        if (hasFlight(src)) {
            grantFlight(dst);
        } else {
            dst.func_82580_o(NBT_KEY);
            dst.func_82580_o(LEGACY_NBT_KEY);
        }
    }

    private static void enableFlight(ServerPlayerEntity player) {
        if (player.func_184812_l_() || player.func_175149_v()) return;
        // Writes the flag and calls func_71016_p only when the flag actually changes, so the
        // per-tick handler does nothing on most ticks.
        if (!player.field_71075_bZ.field_75101_c) {
            player.field_71075_bZ.field_75101_c = true;
            player.func_71016_p();
        }
    }

    private static void disableFlight(ServerPlayerEntity player) {
        if (player.func_184812_l_() || player.func_175149_v()) return;
        if (player.field_71075_bZ.field_75101_c) {
            player.field_71075_bZ.field_75101_c = false;
            player.field_71075_bZ.field_75100_b = false;
            player.func_71016_p();
        }
    }

    @Mod.EventBusSubscriber(modid = "pelviria", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class Events {
        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            // Runs once per tick at the END phase and only for server players, so removing NBT_KEY
            // revokes the ability within a tick.
            if (event.phase != TickEvent.Phase.END) return;
            if (!(event.player instanceof ServerPlayerEntity)) return;
            ServerPlayerEntity player = (ServerPlayerEntity) event.player;
            if (WitherSoulFlightHandler.hasFlight(player.getPersistentData())) {
                WitherSoulFlightHandler.enableFlight(player);
            } else {
                WitherSoulFlightHandler.disableFlight(player);
            }
        }
    }

    public static void copyFlightData(PlayerEntity src, PlayerEntity dst) {
        copyFlightData(src.getPersistentData(), dst.getPersistentData());
    }
}

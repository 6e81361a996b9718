/*
 * Keeps two per-player integer counters in the player's persistent data: a soul balance that is
 * clamped at zero and a running total of lost souls.
 */
package com.pelviria.server;

import net.minecraft.entity.player.ServerPlayerEntity;

/**
 * Per-player accessors for stored souls and lost souls.
 */
public final class SoulsData {
    private SoulsData() {}

    private static final String NBT_KEY = "pelviria_souls";
    private static final String NBT_LOST_TOTAL = "pelviria_lost_total";

    public static int get(ServerPlayerEntity player) {
        return player.getPersistentData().func_74762_e(NBT_KEY);
    }

    public static void set(ServerPlayerEntity player, int value) {
        player.getPersistentData().func_74768_a(NBT_KEY, Math.max(0, value));
    }

    public static int add(ServerPlayerEntity player, int amount) {
        // Negative amounts are treated as 0, so add does not lower the balance: stored 50 with
        // amount -20 stays 50; lowering goes through set.
        int updated = Math.max(0, get(player) + Math.max(0, amount));
        set(player, updated);
        return updated;
    }

    /** Add to the persistent lost-souls counter stored on the player. */
    public static int addLost(ServerPlayerEntity player, int amount) {
        // Non-positive amounts leave the counter untouched and just return the current total.
        if (amount <= 0) return getLostTotal(player);
        int total = getLostTotal(player) + amount;
        player.getPersistentData().func_74768_a(NBT_LOST_TOTAL, total);
        return total;
    }

    public static int getLostTotal(ServerPlayerEntity player) {
        return player.getPersistentData().func_74762_e(NBT_LOST_TOTAL);
    }
}

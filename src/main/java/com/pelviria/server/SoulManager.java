/*
 * Keeps a soul count per player in a static map keyed by the player's UUID; reads default to zero,
 * and additions never lower the stored count.
 */
package com.pelviria.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;

public final class SoulManager {
    private static final Map<UUID, Integer> playerSouls = new HashMap<>();

    private SoulManager() {}

    public static int getSouls(ServerPlayerEntity player) {
        // A player with no entry reads as 0, and no entry is created.
        return playerSouls.getOrDefault(player.func_110124_au(), 0);
    }

    public static int addSouls(ServerPlayerEntity player, int amount) {
        // A negative amount is clamped to zero, so adding -5 to a count of 3 stores and returns 3.
        int updated = getSouls(player) + Math.max(0, amount);
        playerSouls.put(player.func_110124_au(), updated);
        return updated;
    }
}

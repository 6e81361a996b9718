package com.pelviria.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class SoulManager {
    /**
     * Keyed by player UUID; players with no entry read as zero souls.
     */
    private static final Map<UUID, Integer> playerSouls = new HashMap<>();

    private SoulManager() {}

    public static int getSouls(ServerPlayer player) {
        return playerSouls.getOrDefault(player.m_20148_(), 0);
    }

    public static int addSouls(ServerPlayer player, int amount) {
        // Negative amounts count as zero, so the total never decreases here; the sum is not
        // checked for int overflow.
        int updated = getSouls(player) + Math.max(0, amount);
        playerSouls.put(player.m_20148_(), updated);
        return updated;
    }
}

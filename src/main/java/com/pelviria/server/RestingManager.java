/*
 * Tracks, for each player UUID, the game tick at which a rest ends. startRest records the current
 * tick plus a duration, and isResting answers from that value and drops the entry once it has
 * expired.
 */
package com.pelviria.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;

public final class RestingManager {
    private RestingManager() {}

    /**
     * Static map held only in memory, shared by all worlds and never saved.
     */
    private static final Map<UUID, Long> restUntilTick = new HashMap<>();

    public static void startRest(ServerPlayerEntity player, int durationTicks) {
        long now = player.field_70170_p.func_82737_E();
        restUntilTick.put(player.func_110124_au(), now + durationTicks);
    }

    public static boolean isResting(ServerPlayerEntity player) {
        Long until = restUntilTick.get(player.func_110124_au());
        if (until == null) return false;
        long now = player.field_70170_p.func_82737_E();
        // The end tick is exclusive: a 40-tick rest started at tick 100 counts as resting up to
        // 139 and ends at 140.
        if (now >= until) {
            restUntilTick.remove(player.func_110124_au());
            return false;
        }
        return true;
    }
}

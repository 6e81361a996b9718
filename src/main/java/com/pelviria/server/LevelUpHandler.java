/*
 * Handles a level-up request. It charges the cost of the next total level from the player's souls,
 * raises the chosen stat by one, reapplies stat effects and sends souls and stats back to the
 * client.
 */
package com.pelviria.server;

import com.pelviria.network.LevelUpC2SPacket;
import com.pelviria.network.ModMessages;
import com.pelviria.network.SoulsSyncS2CPacket;
import com.pelviria.network.StatsSyncS2CPacket;

import net.minecraft.entity.player.ServerPlayerEntity;

public final class LevelUpHandler {
    private LevelUpHandler() {}

    public static void tryLevelUp(ServerPlayerEntity player, LevelUpC2SPacket.Stat stat) {
        int vitality = PlayerStats.getVitality(player);
        int strength = PlayerStats.getStrength(player);
        int endurance = PlayerStats.getEndurance(player);
        // The cost depends on the sum of all three stats, not on the chosen one. Example: stats 3,
        // 2 and 1 give a total of 6, so the price is getCost(7), which is 1033 from the formula
        // unless the config overrides it.
        int totalLevel = vitality + strength + endurance;
        int nextCost = LevelCosts.getCost(totalLevel + 1);

        int souls = SoulsData.get(player);
        // With too few souls nothing changes and no packet is sent.
        if (souls < nextCost) {
            return;
        }

        SoulsData.set(player, souls - nextCost);

        switch (stat) {
            case VITALITY:
                PlayerStats.setVitality(player, vitality + 1);
                break;
            case STRENGTH:
                PlayerStats.setStrength(player, strength + 1);
                break;
            case ENDURANCE:
                PlayerStats.setEndurance(player, endurance + 1);
                break;
        }

        // Applied after the stat change, so the effects reflect the new values before they are
        // synced.
        StatsApplier.applyAll(player);

        ModMessages.sendToPlayer(player, new SoulsSyncS2CPacket(SoulsData.get(player)));
        ModMessages.sendToPlayer(player, new StatsSyncS2CPacket(
                PlayerStats.getVitality(player),
                PlayerStats.getStrength(player),
                PlayerStats.getEndurance(player)
        ));
    }
}

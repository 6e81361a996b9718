/*
 * Static helpers keep a player's stats and flask data as int entries in the player's
 * getPersistentData compound, one key per value. Every setter clamps before storing and every
 * getter clamps again on read. As a result, vitality, strength, endurance and flask level never
 * come back below 1, and flask charges never come back below 0.
 */
package com.pelviria.server;

import net.minecraft.entity.player.ServerPlayerEntity;

/**
 * Персистентные статы игрока на сервере (PersistentData).
 * Статы: VITALITY, STRENGTH, ENDURANCE (минимум 1).
 * <p>
 * Доп. данные:
 * - FLASK_LEVEL: уровень фласки (минимум 1).
 * - FLASK_CHARGES: текущие заряды фласки (по умолчанию DEFAULT_FLASK_CHARGES).
 */
public final class PlayerStats {

    // Персистентные ключи статов
    private static final String NBT_VITALITY  = "pelviria_vitality";
    private static final String NBT_STRENGTH  = "pelviria_strength";
    private static final String NBT_ENDURANCE = "pelviria_endurance";

    // Доп. данные
    private static final String NBT_FLASK_LEVEL   = "pelviria_flask_level";
    private static final String NBT_FLASK_CHARGES = "pelviria_flask_charges";

    /**
     * Charges a player starts with when no charges key exists yet; resetFlaskCharges also restores
     * charges to this value.
     */
    public static final int DEFAULT_FLASK_CHARGES = 5;

    private PlayerStats(){}

    // ===== Геттеры статов (минимум 1) =====
    public static int getVitality(ServerPlayerEntity player) {
        // Clamping on read covers stored values that bypassed the setters: a stored 0 or -3 is
        // returned as 1. The other two stat getters use the same rule.
        return Math.max(1, player.getPersistentData().func_74762_e(NBT_VITALITY));
    }

    public static int getStrength(ServerPlayerEntity player) {
        return Math.max(1, player.getPersistentData().func_74762_e(NBT_STRENGTH));
    }

    public static int getEndurance(ServerPlayerEntity player) {
        return Math.max(1, player.getPersistentData().func_74762_e(NBT_ENDURANCE));
    }

    // ===== Сеттеры статов =====
    public static void setVitality(ServerPlayerEntity player, int value) {
        // Clamped before writing, so setVitality(p, 0) stores 1; setStrength and setEndurance
        // behave the same way.
        player.getPersistentData().func_74768_a(NBT_VITALITY, Math.max(1, value));
    }

    public static void setStrength(ServerPlayerEntity player, int value) {
        player.getPersistentData().func_74768_a(NBT_STRENGTH, Math.max(1, value));
    }

    public static void setEndurance(ServerPlayerEntity player, int value) {
        player.getPersistentData().func_74768_a(NBT_ENDURANCE, Math.max(1, value));
    }

    // ===== Фласка =====
    public static int getFlaskLevel(ServerPlayerEntity player) {
        // Flask level follows the stat rule, with a minimum of 1 both on read and on write.
        return Math.max(1, player.getPersistentData().func_74762_e(NBT_FLASK_LEVEL));
    }

    public static void setFlaskLevel(ServerPlayerEntity player, int value) {
        player.getPersistentData().func_74768_a(NBT_FLASK_LEVEL, Math.max(1, value));
    }

    public static int getFlaskCharges(ServerPlayerEntity player) {
        // The first read seeds the key with DEFAULT_FLASK_CHARGES, so a player with no charges
        // entry starts at 5. The getter therefore writes to persistent data as a side effect.
        if (!player.getPersistentData().func_74764_b(NBT_FLASK_CHARGES)) {
            setFlaskCharges(player, DEFAULT_FLASK_CHARGES);
        }
        // Unlike the stats, charges may be 0; a negative stored value reads as 0.
        return Math.max(0, player.getPersistentData().func_74762_e(NBT_FLASK_CHARGES));
    }

    public static void setFlaskCharges(ServerPlayerEntity player, int value) {
        // setFlaskCharges(p, -2) stores 0. There is no upper bound, so values above
        // DEFAULT_FLASK_CHARGES are kept as given.
        player.getPersistentData().func_74768_a(NBT_FLASK_CHARGES, Math.max(0, value));
    }

    /** Восстанавливает заряды фласки до значения по умолчанию. */
    public static void resetFlaskCharges(ServerPlayerEntity player) {
        setFlaskCharges(player, DEFAULT_FLASK_CHARGES);
    }
}

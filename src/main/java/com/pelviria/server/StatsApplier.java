/*
 * Turns the player's vitality, strength and endurance stats into attribute modifiers. Before
 * adding a fresh modifier, it removes any earlier one with the same fixed UUID, so applyAll can be
 * called again after any stat change without stacking bonuses.
 */
package com.pelviria.server;

import java.util.UUID;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.ServerPlayerEntity;

/**
 * Applies player stat bonuses as persistent attribute modifiers.
 * Vitality: adds to max health (1 vitality = base; each +1 adds 2 HP).
 * Strength: multiplicative damage bonus (5% per point).
 * Endurance: multiplicative move speed bonus (5% per point).
 */
public final class StatsApplier {
    private StatsApplier() {}

    /**
     * Fixed ids let removeModifier find the previous bonus; changing one would leave modifiers
     * added under the old id in place.
     */
    private static final UUID VITALITY_UUID = UUID.fromString("b8adf3a1-1f62-4b75-9c7e-1a2f3a50f501");
    private static final UUID STRENGTH_UUID = UUID.fromString("b8adf3a1-1f62-4b75-9c7e-1a2f3a50f502");
    private static final UUID ENDURANCE_UUID = UUID.fromString("b8adf3a1-1f62-4b75-9c7e-1a2f3a50f503");

    /**
     * Reads all three stats first; each attribute block is skipped if the player lacks that
     * attribute instance.
     */
    public static void applyAll(ServerPlayerEntity player) {
        int vitality = PlayerStats.getVitality(player);
        int strength = PlayerStats.getStrength(player);
        int endurance = PlayerStats.getEndurance(player);

        // Max Health via ADDITION: base + (vitality-1)*2
        ModifiableAttributeInstance health = player.func_110148_a(Attributes.field_233818_a_);
        if (health != null) {
            removeModifier(health, VITALITY_UUID);
            // Stats at 1 or below add nothing; vitality 5 gives (5-1)*2 = 8 extra points.
            double extra = Math.max(0, vitality - 1) * 2.0;
            health.func_233769_c_(new AttributeModifier(VITALITY_UUID, "pelviria_vitality", extra, AttributeModifier.Operation.ADDITION));
            player.func_70606_j((float) Math.min(player.func_110143_aJ(), health.func_111126_e()));
        }

        // Attack Damage multiplicative (5% per point)
        ModifiableAttributeInstance damage = player.func_110148_a(Attributes.field_233823_f_);
        if (damage != null) {
            removeModifier(damage, STRENGTH_UUID);
            // Points compound: strength 3 gives 1.05^2 = 1.1025, so the MULTIPLY_TOTAL amount is
            // 0.1025, scaling the final value by 1.1025.
            double mult = Math.pow(1.05, Math.max(0, strength - 1));
            damage.func_233769_c_(new AttributeModifier(STRENGTH_UUID, "pelviria_strength", (mult - 1.0), AttributeModifier.Operation.MULTIPLY_TOTAL));
        }

        // Move Speed multiplicative (5% per point)
        ModifiableAttributeInstance speed = player.func_110148_a(Attributes.field_233825_h_);
        if (speed != null) {
            removeModifier(speed, ENDURANCE_UUID);
            // Same compounding as strength, applied to the endurance stat.
            double mult = Math.pow(1.05, Math.max(0, endurance - 1));
            speed.func_233769_c_(new AttributeModifier(ENDURANCE_UUID, "pelviria_endurance", (mult - 1.0), AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    private static void removeModifier(ModifiableAttributeInstance instance, UUID id) {
        // Looked up by UUID, so a missing modifier, as on first application, is simply skipped.
        AttributeModifier existing = instance.func_111127_a(id);
        if (existing != null) instance.func_111124_b(existing);
    }
}

// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;

    public ModifiableAttributeInstance(Attribute attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public double func_111125_b() {
        return base;
    }

    /**
     * Setting the base here only stores the number; in Minecraft the instance also marks itself
     * dirty and hands itself to its owner's callback when the value changes.
     */
    public void func_111128_a(double value) {
        base = value;
    }

    /** base + additions, then + base x the MULTIPLY_BASE sum, then x (1 + amount) per MULTIPLY_TOTAL; clamped. */
    public double func_111126_e() {
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.ADDITION) value += m.amount;
        double result = value;
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.MULTIPLY_BASE) result += value * m.amount;
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1.0 + m.amount;
        return Math.max(attribute.min, Math.min(attribute.max, result));
    }

    public void func_233769_c_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.id)) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.id, modifier);
    }

    public AttributeModifier func_111127_a(UUID id) {
        return modifiers.get(id);
    }

    public void func_111124_b(AttributeModifier modifier) {
        modifiers.remove(modifier.id);
    }
}

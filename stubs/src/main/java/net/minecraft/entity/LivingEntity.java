// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.potion.Effect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, ModifiableAttributeInstance> attributes = new HashMap<>();
    private final Set<Effect> effects = new HashSet<>();
    private float health;
    private boolean jumping;
    private int idleTime;
    public boolean dead;

    protected LivingEntity(EntityType<?> type, World world) {
        super(type, world);
        attributes.put(Attributes.field_233818_a_, new ModifiableAttributeInstance(Attributes.field_233818_a_, type.maxHealth));
        if (type.attackDamage >= 0) attributes.put(Attributes.field_233823_f_, new ModifiableAttributeInstance(Attributes.field_233823_f_, type.attackDamage));
        attributes.put(Attributes.field_233825_h_, new ModifiableAttributeInstance(Attributes.field_233825_h_, type.movementSpeed));
        health = func_110138_aP();
    }

    public float func_110143_aJ() {
        return health;
    }

    public float func_110138_aP() {
        return (float) attributes.get(Attributes.field_233818_a_).func_111126_e();
    }

    /** Clamped to 0..max; fires no heal event. */
    public void func_70606_j(float value) {
        health = Math.max(0.0F, Math.min(func_110138_aP(), value));
    }

    public ModifiableAttributeInstance func_110148_a(Attribute attribute) {
        return attributes.get(attribute);
    }

    public boolean func_70644_a(Effect effect) {
        return effects.contains(effect);
    }

    public void addPotionEffect(Effect effect) {
        // Effects have no duration or amplifier here, and they never expire.
        effects.add(effect);
    }

    public void func_70637_d(boolean jumping) {
        this.jumping = jumping;
    }

    public void func_213332_m(int idleTime) {
        this.idleTime = idleTime;
    }

    /** A heal goes through LivingHealEvent; a cancelled event heals nothing. */
    public void heal(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return;
        // This heals even at zero health, while Minecraft's heal does nothing once health is zero.
        func_70606_j(health + event.getAmount());
    }

    /** Death: LivingDeathEvent, then a mob leaves the world; a player stays until it respawns. */
    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        health = 0.0F;
        // The mob is removed at once here, while in Minecraft a dying mob stays about twenty ticks
        // for its death animation before removal.
        if (!(this instanceof net.minecraft.entity.player.PlayerEntity)) func_70106_y();
    }
}

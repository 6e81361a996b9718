// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** Entity types by registry id, with their classification and default attributes (no attack damage below 0). */
public class EntityType<T extends Entity> {
    private static final Map<ResourceLocation, EntityType<?>> REGISTRY = new HashMap<>();

    /**
     * Health, attack damage and speed live on the type here, while in Minecraft they come from a
     * separate attribute map registered for each type.
     */
    public static final EntityType<MobEntity> ZOMBIE = register("zombie", EntityClassification.MONSTER, MobEntity::new, 20, 3, 0.23);
    public static final EntityType<MobEntity> HUSK = register("husk", EntityClassification.MONSTER, MobEntity::new, 20, 3, 0.23);
    public static final EntityType<MobEntity> DROWNED = register("drowned", EntityClassification.MONSTER, MobEntity::new, 20, 3, 0.23);
    public static final EntityType<MobEntity> SKELETON = register("skeleton", EntityClassification.MONSTER, MobEntity::new, 20, 2, 0.25);
    public static final EntityType<MobEntity> STRAY = register("stray", EntityClassification.MONSTER, MobEntity::new, 20, 2, 0.25);
    public static final EntityType<MobEntity> SPIDER = register("spider", EntityClassification.MONSTER, MobEntity::new, 16, 2, 0.3);
    public static final EntityType<MobEntity> CREEPER = register("creeper", EntityClassification.MONSTER, MobEntity::new, 20, 2, 0.25);
    public static final EntityType<MobEntity> ENDERMAN = register("enderman", EntityClassification.MONSTER, MobEntity::new, 40, 7, 0.3);
    public static final EntityType<MobEntity> WITCH = register("witch", EntityClassification.MONSTER, MobEntity::new, 26, 2, 0.25);
    public static final EntityType<WitherEntity> WITHER = register("wither", EntityClassification.MONSTER, WitherEntity::new, 300, 2, 0.6);
    public static final EntityType<MobEntity> COW = register("cow", EntityClassification.CREATURE, MobEntity::new, 10, -1, 0.2);
    public static final EntityType<MobEntity> BAT = register("bat", EntityClassification.AMBIENT, MobEntity::new, 6, -1, 0.1);
    public static final EntityType<PlayerEntity> PLAYER = register("player", EntityClassification.MISC, null, 20, 1, 0.1);
    /**
     * With no factory, creating an item gives null here, while Minecraft's item type builds an
     * ItemEntity.
     */
    public static final EntityType<ItemEntity> ITEM = register("item", EntityClassification.MISC, null, 0, -1, 0);

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }

    private final ResourceLocation key;
    private final EntityClassification classification;
    private final IFactory<T> factory;
    public final double maxHealth;
    public final double attackDamage;
    public final double movementSpeed;

    public EntityType(ResourceLocation key, EntityClassification classification, IFactory<T> factory, double maxHealth, double attackDamage, double movementSpeed) {
        this.key = key;
        this.classification = classification;
        this.factory = factory;
        this.maxHealth = maxHealth;
        this.attackDamage = attackDamage;
        this.movementSpeed = movementSpeed;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityClassification c, IFactory<T> f, double health, double attack, double speed) {
        return register(new EntityType<>(new ResourceLocation(name), c, f, health, attack, speed));
    }

    public static <T extends Entity> EntityType<T> register(EntityType<T> type) {
        REGISTRY.put(type.key, type);
        return type;
    }

    public static Optional<EntityType<?>> func_220327_a(String key) {
        try {
            return Optional.ofNullable(REGISTRY.get(new ResourceLocation(key)));
        } catch (IllegalArgumentException e) {
            return Optional.empty();
        }
    }

    public static ResourceLocation func_200718_a(EntityType<?> type) {
        return type.key;
    }

    public EntityClassification func_220339_d() {
        return classification;
    }

    public T func_200721_a(World world) {
        return factory == null ? null : factory.create(this, world);
    }
}

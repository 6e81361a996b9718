/*
 * Persists per-world mob respawn points as world saved data and spawns their mobs when asked. Each
 * Point holds a position, a mob type, a group size, a cooldown and the game tick of its next
 * allowed spawn, and it is saved to and loaded from a "points" list of compounds. respawnAll and
 * respawnInLoadedChunks first remove mobs tagged with a respawn id, then call spawnPointNow for
 * each eligible point. spawnPointNow tags every mob it adds with the point's id, which is how the
 * next pass finds those mobs. Added mobs have their health and attack damage multiplied by the
 * biome difficulty at the point, which defaults to 1.0.
 */
package com.pelviria.server;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.LightType;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.util.Constants;

public final class RespawnPointManager extends WorldSavedData {
    public static final String DATA_NAME = "pelviria_respawn_points";
    /**
     * Key in a spawned mob's persistent data that holds the owning point's UUID; the respawn
     * passes check only that the key is present, not its value.
     */
    public static final String TAG_RESPAWN_ID = "pelviria_respawn_id";

    /**
     * Mutable record held by reference. spawnPointNow changes nextSpawnTick in place, so the map
     * sees the new value and the next save writes it.
     */
    public static class Point {
        public UUID id;
        public BlockPos pos;
        public ResourceLocation mobId;
        public boolean caveOnly;
        public int groupSize;
        public int cooldownTicks;
        /**
         * Game tick before which the point is skipped. addPoint sets it to the creation tick, so a
         * new point can spawn at once.
         */
        public long nextSpawnTick;

        public CompoundNBT save() {
            CompoundNBT c = new CompoundNBT();
            c.func_186854_a("id", id);
            c.func_218657_a("pos", NBTUtil.func_186859_a(pos));
            c.func_74778_a("mob", mobId.toString());
            c.func_74757_a("cave", caveOnly);
            c.func_74768_a("group", groupSize);
            c.func_74768_a("cooldown", cooldownTicks);
            c.func_74772_a("next", nextSpawnTick);
            return c;
        }

        /**
         * Group size is clamped to at least 1 and cooldown to at least 0, as in addPoint. A
         * missing tag reads as 0, so it still gives one mob per spawn and no cooldown.
         */
        public static Point load(CompoundNBT c) {
            Point p = new Point();
            p.id = c.func_186857_a("id");
            p.pos = NBTUtil.func_186861_c(c.func_74775_l("pos"));
            p.mobId = new ResourceLocation(c.func_74779_i("mob"));
            p.caveOnly = c.func_74767_n("cave");
            p.groupSize = Math.max(1, c.func_74762_e("group"));
            p.cooldownTicks = Math.max(0, c.func_74762_e("cooldown"));
            p.nextSpawnTick = c.func_74763_f("next");
            return p;
        }
    }

    /**
     * Keyed by Point.id. Lookups by position scan all values, and nothing stops two points from
     * sharing a position.
     */
    private final Map<UUID, Point> points = new HashMap<>();

    public RespawnPointManager() {
        super(DATA_NAME);
    }

    /**
     * Returns the world's stored instance, or creates an empty one through the no-arg constructor
     * if none exists yet.
     */
    public static RespawnPointManager get(ServerWorld level) {
        return level.func_217481_x().func_215752_a(RespawnPointManager::new, DATA_NAME);
    }

    @Override
    public void func_76184_a(CompoundNBT tag) {
        // Clearing first makes a load replace the existing points rather than merge with them.
        points.clear();
        // Only compound entries of "points" are read.
        ListNBT list = tag.func_150295_c("points", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            Point p = Point.load(list.func_150305_b(i));
            // If the list holds a duplicate id, the later entry overwrites the earlier one.
            points.put(p.id, p);
        }
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT tag) {
        ListNBT list = new ListNBT();
        for (Point p : points.values()) list.add(p.save());
        tag.func_218657_a("points", list);
        return tag;
    }

    public UUID addPoint(BlockPos pos, ResourceLocation mob, boolean caveOnly, int groupSize, int cooldownTicks, long now) {
        Point p = new Point();
        p.id = UUID.randomUUID();
        // Stores the immutable form of the position, so a mutable BlockPos that the caller changes
        // later cannot move the point.
        p.pos = pos.func_185334_h();
        p.mobId = mob;
        p.caveOnly = caveOnly;
        p.groupSize = Math.max(1, groupSize);
        p.cooldownTicks = Math.max(0, cooldownTicks);
        p.nextSpawnTick = now;
        points.put(p.id, p);
        // Marks the data dirty so the new point is written on the next world save; removeAt does
        // the same.
        func_76185_a();
        return p.id;
    }

    public Point get(UUID id) { return points.get(id); }

    public boolean existsAt(BlockPos pos) {
        for (Point p : points.values()) if (p.pos.equals(pos)) return true;
        return false;
    }

    public boolean removeAt(BlockPos pos) {
        // Only the first match is removed, so if two points share a position, one of them remains.
        UUID toRem = null; for (Point p : points.values()) if (p.pos.equals(pos)) { toRem = p.id; break; }
        if (toRem != null) { points.remove(toRem); func_76185_a(); return true; }
        return false;
    }

    /**
     * Returns the live map view. Callers iterating it must not add or remove points while they do
     * so.
     */
    public Collection<Point> all() { return points.values(); }

    public static void respawnAll(ServerWorld level, RespawnPointManager mgr) {
        // Every tagged mob in the world is removed, whichever point owns it and whether or not
        // that point is still cooling down.
        for (Entity ent : level.func_241136_z_()) {
            if (ent instanceof MobEntity) {
                CompoundNBT tag = ent.getPersistentData();
                if (tag.func_186855_b(TAG_RESPAWN_ID)) ent.func_70106_y();
            }
        }
        long now = level.func_82737_E();
        for (Point p : mgr.all()) {
            if (p.caveOnly) {
                int skyLight = level.func_226658_a_(LightType.SKY, p.pos);
                // Cave-only points need zero sky light at their block and a Y of 60 or less here.
                // spawnPointNow then applies 48, so a point at Y 55 passes this check but spawns
                // nothing.
                if (skyLight > 0 || p.pos.func_177956_o() > 60) continue;
            }
            if (now < p.nextSpawnTick) continue; // respect cooldown
            spawnPointNow(level, p);
        }
        // Marked dirty in every case, because spawnPointNow may have moved nextSpawnTick on any
        // point.
        mgr.func_76185_a();
    }

    public static void respawnInLoadedChunks(ServerWorld level, RespawnPointManager mgr) {
        long now = level.func_82737_E();
        for (Entity ent : level.func_241136_z_()) {
            if (ent instanceof MobEntity) {
                CompoundNBT tag = ent.getPersistentData();
                if (tag.func_186855_b(TAG_RESPAWN_ID)) {
                    BlockPos pos = ent.func_233580_cy_();
                    // A right shift by 4 turns a block coordinate into a chunk coordinate and
                    // rounds down, so x = -17 gives chunk -2. Mobs standing in unloaded chunks
                    // keep their tag and stay.
                    if (level.func_217354_b(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4)) {
                        ent.func_70106_y();
                    }
                }
            }
        }
        for (Point p : mgr.all()) {
            int cx = p.pos.func_177958_n() >> 4;
            int cz = p.pos.func_177952_p() >> 4;
            // A point spawns only if its own chunk is loaded, whatever the chunk the player is in.
            if (!level.func_217354_b(cx, cz)) continue;
            if (p.caveOnly) {
                int skyLight = level.func_226658_a_(LightType.SKY, p.pos);
                if (skyLight > 0 || p.pos.func_177956_o() > 60) continue;
            }
            if (now < p.nextSpawnTick) continue; // cooldown
            spawnPointNow(level, p);
        }
        mgr.func_76185_a();
    }

    /**
     * Returns the number of mobs added. It returns 0 when the cave check fails, when the id names
     * no entity type, or when no air space is found.
     */
    public static int spawnPointNow(ServerWorld level, Point base) {
        long now = level.func_82737_E();
        if (base.caveOnly) {
            int skyLight = level.func_226658_a_(LightType.SKY, base.pos);
            if (skyLight > 0 || base.pos.func_177956_o() > 48) return 0;
        }
        Optional<EntityType<?>> type = EntityType.func_220327_a(base.mobId.toString());
        if (!type.isPresent()) return 0;
        // Fetch biome difficulty multiplier for the spawn chunk
        BiomeDifficultyManager biomeMgr = BiomeDifficultyManager.get(level);
        Double biomeDifficulty = biomeMgr.getBiomeDifficultyAt(level, base.pos);
        // A null difficulty falls back to 1.0, which leaves the attributes unchanged.
        double diffMult = (biomeDifficulty != null) ? biomeDifficulty : 1.0;
        int spawned = 0;
        for (int i = 0; i < base.groupSize; i++) {
            // Every group member searches from the same base position, so the whole group lands on
            // the same block.
            BlockPos spawnPos = findAir(level, base.pos);
            if (spawnPos == null) continue;
            // A type that does not create a MobEntity is neither added nor counted.
            Entity e = type.get().func_200721_a(level);
            if (e instanceof MobEntity) {
                MobEntity mob = (MobEntity) e;
                // Centres the mob on the block horizontally, with its feet at the Y of the block
                // that was found.
                mob.func_70107_b(spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o(), spawnPos.func_177952_p() + 0.5);
                // Apply biome difficulty scaling FIRST
                applyDifficultyScaling(mob, diffMult);
                mob.getPersistentData().func_186854_a(TAG_RESPAWN_ID, base.id);
                // Scaling is done before the mob is added, so it enters the world already at its
                // scaled health. The multiplier is also stored on the mob.
                mob.getPersistentData().func_74780_a("pelviria_difficulty", diffMult);
                level.func_217376_c(mob);
                spawned++;
            }
        }
        // The cooldown restarts only if at least one mob spawned; for example, now 1000 and
        // cooldown 600 give a next spawn at 1600. A failed attempt leaves the point ready to try
        // again.
        if (spawned > 0) base.nextSpawnTick = now + base.cooldownTicks;
        return spawned;
    }

    /**
     * Multiplies base values, so each mob must pass through here only once or the factor
     * compounds. Base health 20 with a multiplier of 1.5 gives a maximum of 30 and health 30; base
     * attack 3 becomes 4.5. Attributes the mob lacks are skipped.
     */
    private static void applyDifficultyScaling(MobEntity mob, double diffMult) {
        // Scale max health FIRST
        if (mob.func_110148_a(Attributes.field_233818_a_) != null) {
            double base = mob.func_110148_a(Attributes.field_233818_a_).func_111125_b();
            double newMax = base * diffMult;
            mob.func_110148_a(Attributes.field_233818_a_).func_111128_a(newMax);
            // Then set health to the new maximum
            mob.func_70606_j(mob.func_110138_aP());
        }
        // Scale attack damage
        if (mob.func_110148_a(Attributes.field_233823_f_) != null) {
            double baseAD = mob.func_110148_a(Attributes.field_233823_f_).func_111125_b();
            mob.func_110148_a(Attributes.field_233823_f_).func_111128_a(baseAD * diffMult);
        }
    }

    /**
     * Checks the base block and up to four blocks above it for two stacked air blocks and returns
     * the lowest pair. If the base is solid and +1 and +2 are air, +1 is returned. A null result
     * makes spawnPointNow skip that member.
     */
    private static BlockPos findAir(ServerWorld level, BlockPos around) {
        for (int dy = 0; dy <= 4; dy++) {
            BlockPos p = around.func_177981_b(dy);
            if (level.func_175623_d(p) && level.func_175623_d(p.func_177984_a())) return p;
        }
        return null;
    }
}

/*
 * Once per second per player, staggered by entity id, scans the 11x11 chunk square around the
 * player and handles at most four not-yet-processed chunks per check. Each handled chunk is
 * recorded in ProximitySpawnData so it is skipped afterwards. For each chunk, a Random seeded from
 * the world seed and chunk coordinates drives these steps in fixed order: a 1/9 surface spawn
 * point, a 1/120 surface campfire, one cave campfire attempt and three cave mob point attempts.
 * CampfirePlacementData keeps campfires 32 blocks apart and keeps mob points 24 blocks from
 * campfires. New points are added to RespawnPointManager and spawned at once.
 */
package com.pelviria.server;

import java.util.Random;
import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.CampfireBlock;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Расстановка точек спауна в чанках в радиусе 5 чанков вокруг игрока.
 * Каждый чанк обрабатывается один раз (ProximitySpawnData).
 * Точки сохраняются в RespawnPointManager, первый спаун происходит сразу.
 * Дополнительно: с малой вероятностью ставит костёр на поверхности и
 * пытается поставить костёр в пещере; точки мобов не ставятся рядом с кострами.
 */
@Mod.EventBusSubscriber(modid = "pelviria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ProximitySpawnHandler {
    private ProximitySpawnHandler() {}

    /**
     * Radius 5 gives (2*5+1)^2 = 121 chunks in the scan window.
     */
    private static final int RADIUS_CHUNKS = 5;               // 5 => 11x11
    /**
     * With checks once per second, a fresh 121-chunk area needs about 31 checks (121/4 rounded up)
     * to finish while the player stands still.
     */
    private static final int PER_TICK_LIMIT = 4;              // перф
    private static final int CAMPFIRE_MIN_DIST_BLOCKS = 32;   // min дистанция нового костра от уже поставленных костров
    private static final int MOB_FROM_CAMPFIRE_MIN_DIST_BLOCKS = 24; // min дистанция точек мобов от костров

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity sp = (ServerPlayerEntity) e.player;
        ServerWorld sw = (ServerWorld) sp.field_70170_p;

        // Раз в секунду на игрока
        if (((sw.func_82737_E() + sp.func_145782_y()) % 20L) != 0L) return;

        // The centre is the player's current chunk, so the scan window moves with the player.
        ChunkPos center = new ChunkPos(sp.func_233580_cy_());
        ProximitySpawnData data = ProximitySpawnData.get(sw);
        RespawnPointManager mgr = RespawnPointManager.get(sw);
        CampfirePlacementData campfires = CampfirePlacementData.get(sw);

        // Only handled chunks count toward the limit; already processed ones are skipped with
        // continue. Both loop conditions stop as soon as the count reaches PER_TICK_LIMIT.
        int processed = 0;
        for (int dx = -RADIUS_CHUNKS; dx <= RADIUS_CHUNKS && processed < PER_TICK_LIMIT; dx++) {
            for (int dz = -RADIUS_CHUNKS; dz <= RADIUS_CHUNKS && processed < PER_TICK_LIMIT; dz++) {
                ChunkPos pos = new ChunkPos(center.field_77276_a + dx, center.field_77275_b + dz);
                if (data.isProcessed(pos)) continue;

                // Псевдо-случайность от сида мира + координат чанка
                long seed = sw.func_72905_C() ^ (pos.field_77276_a * 341873128712L) ^ (pos.field_77275_b * 132897987541L);
                // Each chunk's draws depend only on the world seed, the chunk coordinates and the
                // world blocks consulted, not on which player triggers the check. Every nextInt
                // call below shifts the later ones, so reordering or adding draws changes all
                // later results.
                Random rnd = new Random(seed);

                // 1) поверхностный спавн (вероятность ~ 1/9)
                if (rnd.nextInt(9) == 0) {
                    int ox = rnd.nextInt(16), oz = rnd.nextInt(16);
                    // Shifting the chunk coordinate left by 4 gives the chunk's first block, and
                    // the offset picks a column inside it; e.g. chunk x=3 with ox=5 gives block
                    // x=53.
                    int x = (pos.field_77276_a << 4) + ox;
                    int z = (pos.field_77275_b << 4) + oz;
                    int y = sw.func_201676_a(Heightmap.Type.WORLD_SURFACE, x, z);
                    BlockPos p = new BlockPos(x, y, z);

                    // Избегаем мест слишком близко к кострам
                    if (!campfireTooClose(campfires, p)) {
                        // The type is drawn from the same seeded rnd before the existsAt check, so
                        // the draw belongs to the chunk's sequence even when a point already
                        // exists there.
                        ResourceLocation id = SpawnWeights.pick(rnd);
                        if (!mgr.existsAt(p)) {
                            // The call matches the cave path except for the third argument, which
                            // is false here and true there.
                            UUID ptId = mgr.addPoint(p, id, false, 1, 0, sw.func_82737_E());
                            RespawnPointManager.Point pt = mgr.get(ptId);
                            // If the lookup returns null, the immediate spawn is skipped but the
                            // point stays registered.
                            if (pt != null) RespawnPointManager.spawnPointNow(sw, pt); // мгновенный первый спаун
                        }
                    }
                }

                // 1b) костёр на поверхности (нечасто), с дистанцией до уже поставленных костров
                if (rnd.nextInt(120) == 0) { // ~ 1/120
                    // Its two column draws happen only when the 1/120 roll succeeds, so on most
                    // chunks the later draws come earlier in the sequence.
                    tryPlaceSurfaceCampfire(sw, pos, rnd, campfires);
                }

                // 2) пещерный костёр и пещерные точки мобов
                tryPlaceCaveCampfire(sw, pos, rnd, campfires);
                // Попробуем несколько раз найти пещерную позу для моба не слишком рядом с кострами
                for (int i = 0; i < 3; i++) {
                    // Three attempts, each with its own random column, so a chunk can gain zero to
                    // three cave points. A second point on the same spot is rejected by existsAt.
                    tryPlaceCaveMobPoint(sw, pos, rnd, mgr, campfires);
                }

                // Marked after every attempt, whether or not anything was placed, so a chunk with
                // no valid spot is never retried.
                data.markProcessed(pos);
                processed++;
            }
        }
    }

    /**
     * Костёр на поверхности с дистанцией (CAMPFIRE_MIN_DIST_BLOCKS) от уже поставленных костров.
     */
    private static void tryPlaceSurfaceCampfire(ServerWorld sw, ChunkPos chunk, Random rnd, CampfirePlacementData campfires) {
        int x = (chunk.field_77276_a << 4) + rnd.nextInt(16);
        int z = (chunk.field_77275_b << 4) + rnd.nextInt(16);
        int y = sw.func_201676_a(Heightmap.Type.WORLD_SURFACE, x, z);
        // The campfire goes at the WORLD_SURFACE height, and base is the block one below it.
        BlockPos base = new BlockPos(x, y - 1, z);
        BlockPos airAbove = new BlockPos(x, y, z);

        // Условия: воздух над, допустимое основание
        if (!sw.func_175623_d(airAbove)) return;
        // Fails unless the block under the campfire matches one of the blocks accepted by
        // isAllowedBase.
        if (!isAllowedBase(sw.func_180495_p(base))) return;

        // Дистанция до уже поставленных костров
        if (!campfires.isFarEnough(airAbove, CAMPFIRE_MIN_DIST_BLOCKS)) return;

        // Recorded right after placing, so later attempts in this chunk and in other chunks see it
        // in their distance checks.
        placeLitCampfire(sw, airAbove);
        campfires.add(airAbove);
    }

    /**
     * Костёр в пещере с дистанцией от уже поставленных костров.
     */
    private static void tryPlaceCaveCampfire(ServerWorld sw, ChunkPos chunk, Random rnd, CampfirePlacementData campfires) {
        int x = (chunk.field_77276_a << 4) + rnd.nextInt(16);
        int z = (chunk.field_77275_b << 4) + rnd.nextInt(16);
        int surfaceY = sw.func_201676_a(Heightmap.Type.WORLD_SURFACE, x, z);
        // Heights are searched only from y=8 up to one below the surface.
        int minY = 8;
        int maxY = Math.max(minY, surfaceY - 1);
        // Returns when the surface is at or below y=9, because maxY then equals minY (8) and
        // nextInt needs a positive bound.
        if (minY >= maxY) return;

        // Start height lies in [8, maxY-1]; e.g. surface 70 gives maxY 69 and a start between 8
        // and 68.
        int y = minY + rnd.nextInt(maxY - minY);
        // Scans down from the start to 8, then from maxY down to start+1, so every height in [8,
        // maxY] is tried once. The first spot that passes gets the campfire.
        for (int dy = y; dy >= minY; dy--) {
            if (placeCaveCampfireAt(sw, x, dy, z, campfires)) return;
        }
        for (int dy = maxY; dy > y; dy--) {
            if (placeCaveCampfireAt(sw, x, dy, z, campfires)) return;
        }
    }

    /**
     * Точка для пещерного моба не рядом с кострами.
     */
    private static void tryPlaceCaveMobPoint(ServerWorld sw, ChunkPos chunk, Random rnd,
                                             RespawnPointManager mgr, CampfirePlacementData campfires) {
        int x = (chunk.field_77276_a << 4) + rnd.nextInt(16);
        int z = (chunk.field_77275_b << 4) + rnd.nextInt(16);
        int surfaceY = sw.func_201676_a(Heightmap.Type.WORLD_SURFACE, x, z);
        int minY = 8;
        // Also capped at 48; e.g. surface 100 gives maxY 48 and surface 30 gives 29.
        int maxY = Math.min(48, Math.max(minY, surfaceY - 1));
        if (minY >= maxY) return;

        int startY = minY + rnd.nextInt(maxY - minY);
        // Uses the same two-part scan as the cave campfire, but keeps only the first valid spot
        // and filters it afterwards. A spot too near a campfire therefore ends this attempt
        // instead of moving on to another height.
        BlockPos airBase = null;
        for (int y = startY; y >= minY; y--) {
            if (isValidCaveMobPos(sw, x, y, z)) { airBase = new BlockPos(x, y, z); break; }
        }
        if (airBase == null) {
            for (int y = maxY; y > startY; y--) {
                if (isValidCaveMobPos(sw, x, y, z)) { airBase = new BlockPos(x, y, z); break; }
            }
        }
        if (airBase == null) return;

        // Требуем дистанцию от костров не меньше MOB_FROM_CAMPFIRE_MIN_DIST_BLOCKS
        if (campfireTooClose(campfires, airBase)) return;

        // И чтобы на этом месте ещё не было точки
        if (mgr.existsAt(airBase)) return;

        // Unlike the surface path, the type is drawn only after the spot has passed every check.
        ResourceLocation id = SpawnWeights.pick(rnd);
        UUID ptId = mgr.addPoint(airBase, id, true, 1, 0, sw.func_82737_E());
        RespawnPointManager.Point pt = mgr.get(ptId);
        if (pt != null) RespawnPointManager.spawnPointNow(sw, pt);
    }

    /** Возвращает true, если костёр ближе MOB_FROM_CAMPFIRE_MIN_DIST_BLOCKS (к этому месту мобу нельзя). */
    private static boolean campfireTooClose(CampfirePlacementData campfires, BlockPos base) {
        // True wherever isFarEnough rejects the spot at 24 blocks; the distance rule itself
        // belongs to CampfirePlacementData.
        return !campfires.isFarEnough(base, MOB_FROM_CAMPFIRE_MIN_DIST_BLOCKS);
    }

    private static boolean isValidCaveMobPos(ServerWorld sw, int x, int y, int z) {
        BlockPos base = new BlockPos(x, y, z);
        BlockPos below = base.func_177977_b();
        // Requires base and the position from func_177984_a to pass func_175623_d, and the block
        // below to pass isAllowedBase.
        return sw.func_175623_d(base) && sw.func_175623_d(base.func_177984_a()) && isAllowedBase(sw.func_180495_p(below));
    }

    private static boolean placeCaveCampfireAt(ServerWorld sw, int x, int y, int z, CampfirePlacementData campfires) {
        BlockPos base = new BlockPos(x, y, z);
        BlockPos below = base.func_177977_b();
        if (!sw.func_175623_d(base)) return false;
        if (!sw.func_175623_d(base.func_177984_a())) return false;
        if (!isAllowedBase(sw.func_180495_p(below))) return false;

        // A spot too close to a campfire returns false, so the caller's scan moves on to the next
        // height; this differs from the mob path.
        if (!campfires.isFarEnough(base, CAMPFIRE_MIN_DIST_BLOCKS)) return false;

        placeLitCampfire(sw, base);
        campfires.add(base);
        return true;
    }

    // Допустимые основания: земля, песок, терракота, гравий, камень и т.п.
    private static boolean isAllowedBase(BlockState st) {
        // Whitelist test: the state must match one of the listed blocks, and anything else rejects
        // the spot.
        return st.func_203425_a(Blocks.field_150346_d)
                || st.func_203425_a(Blocks.field_196658_i)
                || st.func_203425_a(Blocks.field_196660_k)
                || st.func_203425_a(Blocks.field_196661_l)
                || st.func_203425_a(Blocks.field_150391_bh)
                || st.func_203425_a(Blocks.field_150354_m)
                || st.func_203425_a(Blocks.field_196611_F)
                || st.func_203425_a(Blocks.field_150322_A)
                || st.func_203425_a(Blocks.field_180395_cM)
                || st.func_203425_a(Blocks.field_150405_ch)
                || st.func_203425_a(Blocks.field_196778_fp)
                || st.func_203425_a(Blocks.field_196777_fo)
                || st.func_203425_a(Blocks.field_196791_fw)
                || st.func_203425_a(Blocks.field_196789_fv)
                || st.func_203425_a(Blocks.field_196719_fA)
                || st.func_203425_a(Blocks.field_196783_fs)
                || st.func_203425_a(Blocks.field_196721_fC)
                || st.func_203425_a(Blocks.field_196722_fD)
                || st.func_203425_a(Blocks.field_196793_fx)
                || st.func_203425_a(Blocks.field_196720_fB)
                || st.func_203425_a(Blocks.field_196797_fz)
                || st.func_203425_a(Blocks.field_196795_fy)
                || st.func_203425_a(Blocks.field_196780_fq)
                || st.func_203425_a(Blocks.field_196785_ft)
                || st.func_203425_a(Blocks.field_196787_fu)
                || st.func_203425_a(Blocks.field_150351_n)
                || st.func_203425_a(Blocks.field_185774_da)
                || st.func_203425_a(Blocks.field_150348_b)
                || st.func_203425_a(Blocks.field_150347_e)
                || st.func_203425_a(Blocks.field_196650_c)
                || st.func_203425_a(Blocks.field_196654_e)
                || st.func_203425_a(Blocks.field_196656_g)
                || st.func_203425_a(Blocks.field_150377_bs)
                || st.func_203425_a(Blocks.field_150424_aL);
    }

    private static void placeLitCampfire(ServerWorld sw, BlockPos pos) {
        BlockState st = Blocks.field_222433_lV.func_176223_P(); // CAMPFIRE
        // field_220101_b is set only when func_235901_b_ reports that the state has that property.
        if (st.func_235901_b_(CampfireBlock.field_220101_b)) st = st.func_206870_a(CampfireBlock.field_220101_b, Boolean.TRUE);
        // Overwrites whatever is at pos; both callers test the spot before calling.
        sw.func_175656_a(pos, st);
    }
}

/*
 * Server-side tests of the mod's world data. They cover biome-region difficulty values and the
 * getBiomeLevel command, proximity processing that adds registered positions and respawn points
 * around a logged-in player with minimum spacing, and respawning of tagged mobs. They also cover
 * reading back each saved-data class after a save and reload, and the weighted mob picker. Each
 * test builds its own MinecraftServer, sometimes with a callback that shapes the world, and reads
 * results through the mod's managers. Private helpers count processed chunks, measure squared
 * distances and collect mobs carrying the respawn tag.
 */
package com.pelviria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import com.pelviria.server.BiomeDifficultyManager;
import com.pelviria.server.CampfirePlacementData;
import com.pelviria.server.KeepInvAppliedData;
import com.pelviria.server.ProximitySpawnData;
import com.pelviria.server.RespawnPointManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.server.ServerWorld;

class WorldTest {
    /**
     * Built from its name alone; the first test sets it on four columns to form one region.
     */
    private static final Biome DESERT = new Biome("desert");

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    /**
     * Samples the centre block of chunk column (chunkX, chunkZ) at y 64; for (-11, 11) that is
     * block (-176 + 8, 64, 176 + 8) = (-168, 64, 184).
     */
    private static Double difficulty(ServerWorld world, int chunkX, int chunkZ) {
        return BiomeDifficultyManager.get(world).getBiomeDifficultyAt(world, new BlockPos(chunkX * 16 + 8, 64, chunkZ * 16 + 8));
    }

    @Test
    void biomeRegionsGetTheirDifficultyOnLoadAndLaterChunksInheritOrMeasure() throws Exception {
        // The callback marks columns 20 to 23 at z 0 as DESERT but passes only 20 to 22 to
        // func_212866_a_, leaving column 23 for the test body.
        MinecraftServer server = new MinecraftServer(new HashMap<>(), w -> {
            for (int x = 20; x <= 22; x++) {
                w.setBiome(x, 0, DESERT);
                w.func_212866_a_(x, 0);
            }
            w.setBiome(23, 0, DESERT);
        });
        ServerWorld world = server.overworld();
        // Columns never set to DESERT read 0.5, both at the origin and at (-11, 11).
        assertEquals(0.5, difficulty(world, 0, 0));
        assertEquals(0.5, difficulty(world, -11, 11));
        assertEquals(0.93, difficulty(world, 22, 0), "the region takes its first chunk's distance value");

        world.func_212866_a_(23, 0);
        world.func_212866_a_(12, 5);
        world.func_212866_a_(40, 40);
        world.func_212866_a_(400, 0);
        // Column 23 joins the DESERT region after the fact and gets the region's 0.93, while 12,5,
        // 40,40 and 400,0 lie outside it and each get a value of their own.
        assertEquals(0.93, difficulty(world, 23, 0));
        assertEquals(0.5, difficulty(world, 12, 5));
        assertEquals(2.06, difficulty(world, 40, 40));
        assertEquals(10.0, difficulty(world, 400, 0));

        ServerPlayerEntity steve = server.login("Steve");
        // The command runs twice, first at the start position, then at x 1600, which is chunk
        // column 100, a column none of the calls above touched; chat must show both replies in
        // that order.
        server.runCommand(server.commandSourceOf(steve, 0), "souls getBiomeLevel");
        steve.func_70107_b(1600, 64, 0);
        server.runCommand(server.commandSourceOf(steve, 0), "souls getBiomeLevel");
        assertEquals("Difficulty here: 0.5x\nDifficulty here: unknown\n", TestGame.chat(steve));

        BiomeDifficultyManager manager = BiomeDifficultyManager.get(world);
        // Clearing first means the 0.93 asserted below can only come from the two recalculation
        // calls, not from values kept earlier.
        manager.clearBiomeCache();
        manager.recalculateNearbyChunks(world, 1);
        manager.calculateBiomeDifficulties(world);
        assertEquals(0.93, difficulty(world, 22, 0), "the full fill runs after a partial one");
        world.func_212866_a_(401, 0);
        assertEquals(10.0, difficulty(world, 401, 0), "and later chunks are measured again");
    }

    @Test
    void nearbyChunksGetSpawnPointsAndCampfiresOnceEachWithTheirSpacing() {
        // Every column is alike: field_150348_b up to y 62 with a three-high band at y 20 to 22 of
        // the block used above 63, and one field_196658_i layer at 63. That is why the scan below
        // looks only at y 20 and y 64.
        java.util.function.Consumer<ServerWorld> caves = w -> w.terrain = pos -> pos.func_177956_o() >= 20 && pos.func_177956_o() <= 22
                ? Blocks.field_150350_a.func_176223_P() : pos.func_177956_o() < 63 ? Blocks.field_150348_b.func_176223_P()
                : pos.func_177956_o() == 63 ? Blocks.field_196658_i.func_176223_P() : Blocks.field_150350_a.func_176223_P();
        MinecraftServer server = new MinecraftServer(new HashMap<>(), caves);
        ServerWorld world = server.overworld();
        List<BlockPos> campfires = new ArrayList<>();
        // The two registered positions go first in the list, one inside the band and one above the
        // surface; the respawn-point check below uses just these two.
        campfires.add(new BlockPos(40, 20, 40));
        campfires.add(new BlockPos(-40, 64, -40));
        campfires.forEach(CampfirePlacementData.get(world)::add);
        server.login("Steve");
        // After 20 ticks only 4 of the 121 chunks in the 11 by 11 square are processed, and after
        // 600 more, all of them are.
        for (int i = 0; i < 20; i++) server.tick();
        assertEquals(4, processedAround(world));
        for (int i = 0; i < 20 * 30; i++) server.tick();
        assertEquals(121, processedAround(world));

        RespawnPointManager points = RespawnPointManager.get(world);
        // Scans x and z from -80 to 95 at y 20 and 64 and appends each field_222433_lV block. If
        // one of them sat on a registered position, the new BlockPos would fail the identity test
        // below and be measured at distance 0.
        for (int x = -80; x < 96; x++)
            for (int z = -80; z < 96; z++)
                for (int y = 20; y <= 64; y += 44)
                    if (world.func_180495_p(new BlockPos(x, y, z)).func_203425_a(Blocks.field_222433_lV)) campfires.add(new BlockPos(x, y, z));
        assertTrue(campfires.size() > 4 && points.all().size() > 4);
        for (BlockPos a : campfires)
            for (BlockPos b : campfires) assertTrue(a == b || distSq(a, b) >= 32 * 32);
        for (RespawnPointManager.Point p : points.all())
            for (BlockPos c : campfires.subList(0, 2)) assertTrue(distSq(p.pos, c) >= 24 * 24);
        List<MobEntity> mobs = tagged(world);
        assertEquals(points.all().size(), mobs.size());
        // get() throws if no tagged mob's type string is minecraft:zombie, so at least one zombie
        // point must exist.
        MobEntity zombie = mobs.stream().filter(m -> m.func_200600_R().func_220339_d() != null && "minecraft:zombie".equals(
                net.minecraft.entity.EntityType.func_200718_a(m.func_200600_R()).toString())).findFirst().get();
        assertEquals(10.0F, zombie.func_110143_aJ());
        assertEquals(1.5, zombie.func_110148_a(Attributes.field_233823_f_).func_111126_e());

        int before = points.all().size();
        server.saveAll();
        // Same save and same terrain; after 40 ticks the point count must equal the one before, so
        // points are neither lost nor created again for chunks handled before the save.
        MinecraftServer reloaded = new MinecraftServer(server.save, caves);
        reloaded.login("Steve");
        for (int i = 0; i < 40; i++) reloaded.tick();
        assertEquals(before, RespawnPointManager.get(reloaded.overworld()).all().size());
    }

    @Test
    void respawningInLoadedChunksReplacesTaggedMobsAndKeepsCooldowns() {
        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.overworld();
        RespawnPointManager mgr = RespawnPointManager.get(world);
        // Arguments run pos, mob id, caveOnly, groupSize, cooldownTicks, nextSpawnTick, as the
        // saved-data test reads them back: ready has cooldown 0, waiting has 1000, and cave is
        // caveOnly.
        UUID ready = mgr.addPoint(new BlockPos(5, 64, 5), new ResourceLocation("minecraft:zombie"), false, 1, 0, 0L);
        UUID waiting = mgr.addPoint(new BlockPos(9, 64, 9), new ResourceLocation("minecraft:skeleton"), false, 1, 1000, 0L);
        UUID cave = mgr.addPoint(new BlockPos(9, 64, 1), new ResourceLocation("minecraft:skeleton"), true, 1, 0, 0L);
        RespawnPointManager.spawnPointNow(world, mgr.get(ready));
        RespawnPointManager.spawnPointNow(world, mgr.get(waiting));
        assertEquals(0, RespawnPointManager.spawnPointNow(world, mgr.get(cave)), "a cave point under open sky spawns nothing");
        MobEntity first = tagged(world).get(0);

        RespawnPointManager.respawnInLoadedChunks(world, mgr);
        List<MobEntity> now = tagged(world);
        assertEquals(1, now.size(), "the waiting point's mob is gone and not yet back");
        // The one mob left carries ready's id yet is a different object from the first mob found,
        // so the call replaces mobs rather than keeping them.
        assertNotSame(first, now.get(0));
        assertEquals(ready, now.get(0).getPersistentData().func_186857_a(RespawnPointManager.TAG_RESPAWN_ID));
    }

    @Test
    void savedDataReadsBackWhatItWrote() {
        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.overworld();
        CampfirePlacementData.get(world).add(new BlockPos(100, 20, -40));
        ProximitySpawnData.get(world).markProcessed(new ChunkPos(-3, 7));
        UUID id = RespawnPointManager.get(world).addPoint(new BlockPos(-5, 30, 12), new ResourceLocation("minecraft:husk"), true, 3, 600, 77L);
        // One entry goes into each saved-data class before saving; the second server reuses
        // server.save with an empty callback, so what it finds comes from the save.
        server.saveAll();

        ServerWorld again = new MinecraftServer(server.save, w -> { }).overworld();
        assertEquals(0.5, difficulty(again, 3, -3));
        assertEquals(BiomeDifficultyManager.get(world).getAllChunkDifficulties(), BiomeDifficultyManager.get(again).getAllChunkDifficulties());
        // Distance is inclusive: z -8 is exactly 32 from z -40 and passes, z -9 is 31 and fails,
        // and the same spot fails even at 1.
        assertFalse(CampfirePlacementData.get(again).isFarEnough(new BlockPos(100, 20, -40), 1));
        assertTrue(CampfirePlacementData.get(again).isFarEnough(new BlockPos(100, 20, -8), 32));
        assertFalse(CampfirePlacementData.get(again).isFarEnough(new BlockPos(100, 20, -9), 32));
        assertTrue(ProximitySpawnData.get(again).isProcessed(new ChunkPos(-3, 7)));
        // Nothing in this test sets this flag, yet it reads as applied on the reloaded world.
        assertTrue(KeepInvAppliedData.get(again).isApplied());
        RespawnPointManager.Point p = RespawnPointManager.get(again).get(id);
        assertEquals(new BlockPos(-5, 30, 12), p.pos);
        assertEquals("minecraft:husk", p.mobId.toString());
        assertTrue(p.caveOnly);
        assertEquals(3, p.groupSize);
        assertEquals(600, p.cooldownTicks);
        assertEquals(77L, p.nextSpawnTick);
    }

    @Test
    void spawnWeightsPickEachMobByItsShareOfTheDefaults() {
        java.util.Map<String, Integer> counts = new HashMap<>();
        java.util.Random rng = new java.util.Random(11);
        // The fixed seed makes the counts repeatable; the expected values put zombie, skeleton and
        // witch at 10, 8 and 2 parts of 45, so zombie is 45000 × 10 / 45 = 10000.
        for (int i = 0; i < 45000; i++) counts.merge(com.pelviria.server.SpawnWeights.pick(rng).toString(), 1, Integer::sum);
        assertEquals(9, counts.size());
        assertEquals(10000, counts.get("minecraft:zombie"), 400);
        assertEquals(8000, counts.get("minecraft:skeleton"), 400);
        assertEquals(2000, counts.get("minecraft:witch"), 300);
    }

    /**
     * Covers chunks -5 to 5 on both axes, 11 × 11 = 121 in all.
     */
    private static int processedAround(ServerWorld world) {
        int n = 0;
        for (int x = -5; x <= 5; x++)
            for (int z = -5; z <= 5; z++) if (ProximitySpawnData.get(world).isProcessed(new ChunkPos(x, z))) n++;
        return n;
    }

    /**
     * Longs keep squared distances of far-apart positions from overflowing int, and dy is
     * included, so height counts toward spacing.
     */
    private static long distSq(BlockPos a, BlockPos b) {
        long dx = a.func_177958_n() - b.func_177958_n();
        long dy = a.func_177956_o() - b.func_177956_o();
        long dz = a.func_177952_p() - b.func_177952_p();
        return dx * dx + dy * dy + dz * dz;
    }

    private static List<MobEntity> tagged(ServerWorld world) {
        List<MobEntity> list = new ArrayList<>();
        for (Entity e : world.func_241136_z_()) {
            // Only mobs whose persistent data passes func_186855_b for TAG_RESPAWN_ID are kept;
            // other entities are skipped.
            if (e instanceof MobEntity && e.getPersistentData().func_186855_b(RespawnPointManager.TAG_RESPAWN_ID)) list.add((MobEntity) e);
        }
        return list;
    }
}

/*
 * Assigns each chunk a difficulty from 0.5 to 10 and saves the map with the world.
 * calculateBiomeDifficulties runs once. It floods the spawn biome at 0.5, then scans the loaded
 * chunks within 50 chunks of spawn and floods each biome region not yet reached with the
 * distance-based value of the first chunk it finds there. After that pass, onChunkLoaded fills
 * chunks as they load, inheriting a neighbour's value when the biome matches. Every lookup and
 * flood needs the spawn position, which ensureSpawnPos takes from the world on first use, and each
 * change marks the data dirty so it is written on save.
 */
package com.pelviria.server;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.util.Constants;

public final class BiomeDifficultyManager extends WorldSavedData {
    public static final String DATA_NAME = "pelviria_biome_difficulties";

    /**
     * Keys are chunk coordinates packed by chunkCoordToLong; a missing key means the chunk has not
     * been assigned yet.
     */
    private final Map<Long, Double> chunkDifficulties = new HashMap<>();
    
    private BlockPos spawnPos = new BlockPos(0, 64, 0);
    private boolean spawnPosSet = false;
    
    /**
     * Gates onChunkLoaded, so chunks that load before the initial pass has run are ignored rather
     * than assigned one at a time.
     */
    private boolean initialBfsComplete = false;

    public BiomeDifficultyManager() {
        super(DATA_NAME);
    }

    public static BiomeDifficultyManager get(ServerWorld level) {
        return level.func_217481_x()
                .func_215752_a(BiomeDifficultyManager::new, DATA_NAME);
    }

    @Override
    public void func_76184_a(CompoundNBT tag) {
        // The spawn position is taken from the tag only when all three coordinates are present;
        // otherwise the flag keeps its current value and ensureSpawnPos may fill it later.
        if (tag.func_74764_b("spawnX") && tag.func_74764_b("spawnY") && tag.func_74764_b("spawnZ")) {
            this.spawnPos = new BlockPos(tag.func_74762_e("spawnX"), tag.func_74762_e("spawnY"), tag.func_74762_e("spawnZ"));
            this.spawnPosSet = true;
        }
        
        this.initialBfsComplete = tag.func_74767_n("initialBFSComplete");

        // Clearing first means the map afterwards holds exactly the entries in the tag.
        chunkDifficulties.clear();
        // Only compound entries are selected, so any other element type yields an empty list.
        ListNBT chunkList = tag.func_150295_c("chunks", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < chunkList.size(); i++) {
            CompoundNBT chunkTag = chunkList.func_150305_b(i);
            long coord = chunkTag.func_74763_f("coord");
            double diff = chunkTag.func_74769_h("difficulty");
            chunkDifficulties.put(coord, diff);
        }
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT tag) {
        tag.func_74768_a("spawnX", this.spawnPos.func_177958_n());
        tag.func_74768_a("spawnY", this.spawnPos.func_177956_o());
        tag.func_74768_a("spawnZ", this.spawnPos.func_177952_p());
        
        tag.func_74757_a("initialBFSComplete", this.initialBfsComplete);

        ListNBT chunkList = new ListNBT();
        for (Map.Entry<Long, Double> entry : chunkDifficulties.entrySet()) {
            CompoundNBT chunkTag = new CompoundNBT();
            chunkTag.func_74772_a("coord", entry.getKey());
            chunkTag.func_74780_a("difficulty", entry.getValue());
            chunkList.add(chunkTag);
        }
        tag.func_218657_a("chunks", chunkList);
        return tag;
    }

    public void setSpawnPos(BlockPos pos) {
        // Stored immutable, so a caller that later changes a mutable position does not move spawn.
        this.spawnPos = pos.func_185334_h();
        this.spawnPosSet = true;
        this.func_76185_a();
    }

    /**
     * Shifting right by 4 turns block coordinates into chunk coordinates and floors negatives, so
     * block x -1 lands in chunk -1. Returns null when the chunk has no entry yet.
     */
    public Double getBiomeDifficultyAt(ServerWorld level, BlockPos pos) {
        ensureSpawnPos(level);
        int chunkX = pos.func_177958_n() >> 4;
        int chunkZ = pos.func_177952_p() >> 4;
        long coord = chunkCoordToLong(chunkX, chunkZ);
        return chunkDifficulties.get(coord);
    }

    public void onChunkLoaded(ServerWorld level, int chunkX, int chunkZ) {
        if (!initialBfsComplete) {
            return;
        }
        
        long coord = chunkCoordToLong(chunkX, chunkZ);
        if (chunkDifficulties.containsKey(coord)) {
            return;
        }

        processNewChunk(level, chunkX, chunkZ);
    }

    public void calculateBiomeDifficulties(ServerWorld level) {
        ensureSpawnPos(level);

        // Runs at most once until the cache is cleared; entries already present are kept.
        if (initialBfsComplete) {
            return;
        }

        int spawnChunkX = spawnPos.func_177958_n() >> 4;
        int spawnChunkZ = spawnPos.func_177952_p() >> 4;

        runInitialBfs(level, spawnChunkX, spawnChunkZ);
        
        this.initialBfsComplete = true;
        this.func_76185_a();
    }

    private void ensureSpawnPos(ServerWorld level) {
        if (!spawnPosSet) {
            this.spawnPos = level.func_241135_u_();
            this.spawnPosSet = true;
            this.func_76185_a();
        }
    }

    /**
     * Runs a Region Flood Fill (BFS) starting from spawn.
     * 1. Floods Spawn Biome.
     * 2. Loops through matrix, flooding any unvisited Biomes.
     */
    private void runInitialBfs(ServerWorld level, int spawnChunkX, int spawnChunkZ) {
        
        // The spawn biome is flooded first, so its whole connected region gets 0.5 before the scan
        // can reach any of its chunks with a distance value.
        Biome spawnBiome = biomeAt(level, spawnChunkX, spawnChunkZ);
        if (spawnBiome != null) {
            floodBiome(level, spawnChunkX, spawnChunkZ, spawnBiome, 0.5);
        }

        // The scan covers a 101 by 101 chunk square centred on spawn; chunks that are not loaded
        // are skipped and left for onChunkLoaded.
        int radius = 50;
        
        for (int x = spawnChunkX - radius; x <= spawnChunkX + radius; x++) {
            for (int z = spawnChunkZ - radius; z <= spawnChunkZ + radius; z++) {
                
                if (!level.func_217354_b(x, z)) continue;

                long coord = chunkCoordToLong(x, z);
                
                if (chunkDifficulties.containsKey(coord)) continue;

                Biome biome = biomeAt(level, x, z);
                if (biome == null) continue;

                // Every chunk of a newly found region takes the value of the region's first chunk
                // in scan order, which is the lowest x and then the lowest z.
                double distDiff = calculateDifficultyForChunk(x, z);

                floodBiome(level, x, z, biome, distDiff);
            }
        }
    }

    /**
     * Breadth-first fill over loaded, 4-connected chunks whose biome is the same object as
     * targetBiome, writing one difficulty to each. Chunks that already have a value act as walls
     * and are never overwritten, so a fill never enters a region assigned earlier.
     */
    private void floodBiome(ServerWorld level, int startChunkX, int startChunkZ, Biome targetBiome, double difficulty) {
        Queue<long[]> queue = new ArrayDeque<>();
        Set<Long> visited = new HashSet<>();

        queue.add(new long[]{startChunkX, startChunkZ});
        // Marking a chunk when it is queued, not when it is taken out, keeps two neighbours from
        // queuing it twice.
        visited.add(chunkCoordToLong(startChunkX, startChunkZ));

        while (!queue.isEmpty()) {
            long[] current = queue.remove();
            int cx = (int) current[0];
            int cz = (int) current[1];

            long coord = chunkCoordToLong(cx, cz);
            if (chunkDifficulties.containsKey(coord)) continue;

            chunkDifficulties.put(coord, difficulty);

            int[][] dirs = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
            for (int[] d : dirs) {
                int nx = cx + d[0];
                int nz = cz + d[1];
                long ncoord = chunkCoordToLong(nx, nz);

                if (visited.contains(ncoord)) continue;
                if (chunkDifficulties.containsKey(ncoord)) continue;

                // Only loaded neighbours are followed, so a biome region cut by unloaded chunks is
                // not filled past the gap here.
                if (!level.func_217354_b(nx, nz)) {
                    continue; 
                }
                
                Biome nBiome = biomeAt(level, nx, nz);
                // Biomes are compared by reference, so a neighbour joins the region only when the
                // world returns the same Biome instance.
                if (nBiome == targetBiome) {
                    visited.add(ncoord);
                    queue.add(new long[]{nx, nz});
                }
            }
        }
    }

    /**
     * Checks neighbours in the order +x, -x, +z, -z and uses only the first one that has a value.
     * If that neighbour's biome matches this chunk's, the chunk inherits its difficulty and
     * extends the region; otherwise it gets its own distance-based value.
     */
    private void processNewChunk(ServerWorld level, int chunkX, int chunkZ) {
        Double neighborDifficulty = null;
        Biome neighborBiome = null;
        
        int[][] dirs = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        for (int[] d : dirs) {
            long ncoord = chunkCoordToLong(chunkX + d[0], chunkZ + d[1]);
            if (chunkDifficulties.containsKey(ncoord)) {
                neighborDifficulty = chunkDifficulties.get(ncoord);
                neighborBiome = biomeAt(level, chunkX + d[0], chunkZ + d[1]);
                break; 
            }
        }

        Biome myBiome = biomeAt(level, chunkX, chunkZ);
        double myDifficulty = calculateDifficultyForChunk(chunkX, chunkZ);

        if (neighborDifficulty != null && neighborBiome != null && myBiome == neighborBiome) {
            myDifficulty = neighborDifficulty;
        }

        chunkDifficulties.put(chunkCoordToLong(chunkX, chunkZ), myDifficulty);
        this.func_76185_a();
    }

    /**
     * Distance in blocks between chunk grid positions, ramped linearly from 0.5 at 100 blocks to
     * 10 at 5000 and rounded to two decimals. Example: 10 chunks east of spawn gives 160 blocks, t
     * = 60 / 4900 ≈ 0.0122, diff ≈ 0.616, stored as 0.62. Up to 6 chunks straight out (96 blocks)
     * stays at 0.5.
     */
    private double calculateDifficultyForChunk(int chunkX, int chunkZ) {
        int spawnChunkX = spawnPos.func_177958_n() >> 4;
        int spawnChunkZ = spawnPos.func_177952_p() >> 4;

        double dx = (chunkX - spawnChunkX) * 16.0;
        double dz = (chunkZ - spawnChunkZ) * 16.0;
        double realDistance = Math.sqrt(dx * dx + dz * dz);

        double diff;
        if (realDistance <= 100.0) {
            diff = 0.5;
        } else if (realDistance >= 5000.0) {
            diff = 10.0;
        } else {
            double t = (realDistance - 100.0) / (5000.0 - 100.0);
            diff = 0.5 + 9.5 * t;
        }

        return Math.round(diff * 100.0) / 100.0;
    }

    private static Biome biomeAt(ServerWorld level, int chunkX, int chunkZ) {
        // The biome at the chunk's centre column, at height 64, stands for the whole chunk.
        return level.func_226691_t_(new BlockPos((chunkX << 4) + 8, 64, (chunkZ << 4) + 8));
    }

    private static long chunkCoordToLong(int chunkX, int chunkZ) {
        // Chunk x goes in the upper 32 bits and z in the lower 32; masking z keeps a negative z
        // from sign-extending over x. Example: x = 1, z = -1 gives 0x00000001FFFFFFFF.
        return ((long) chunkX << 32) | ((long) chunkZ & 0xFFFFFFFFL);
    }

    public Map<Object, Double> getAllBiomeDifficulties() {
        return new HashMap<>(); 
    }

    public Map<Long, Double> getAllChunkDifficulties() {
        // Returns a copy, so callers cannot change the stored map.
        return new HashMap<>(chunkDifficulties);
    }

    public BlockPos getSpawnPos() {
        return spawnPos;
    }

    /**
     * Resetting the flag lets the next calculateBiomeDifficulties call rerun the full initial
     * pass, and makes onChunkLoaded ignore chunks until then.
     */
    public void clearBiomeCache() {
        chunkDifficulties.clear();
        initialBfsComplete = false; 
        this.func_76185_a();
    }

    /**
     * Drops the entries in a square of the given radius, in chunks, around spawn and requests any
     * chunk there that is not loaded. It then refills only the spawn biome's connected region, at
     * 0.5.
     */
    public void recalculateNearbyChunks(ServerWorld level, int radius) {
        ensureSpawnPos(level);
        int spawnChunkX = spawnPos.func_177958_n() >> 4;
        int spawnChunkZ = spawnPos.func_177952_p() >> 4;

        for (int x = spawnChunkX - radius; x <= spawnChunkX + radius; x++) {
            for (int z = spawnChunkZ - radius; z <= spawnChunkZ + radius; z++) {
                chunkDifficulties.remove(chunkCoordToLong(x, z));
                if (!level.func_217354_b(x, z)) {
                    level.func_212866_a_(x, z);
                }
            }
        }
        
        Biome spawnBiome = biomeAt(level, spawnChunkX, spawnChunkZ);
        if (spawnBiome != null) {
            floodBiome(level, spawnChunkX, spawnChunkZ, spawnBiome, 0.5);
        }
        
        this.func_76185_a();
    }
}

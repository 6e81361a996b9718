/*
 * Static client-side holder for a per-chunk difficulty map and a spawn column, replaced in one
 * call and read back as copies.
 */
package com.pelviria.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-side storage for difficulty map data
 */
public final class ClientDifficultyMapData {
    private static Map<Long, Double> chunkDifficulties = new HashMap<>();
    private static int spawnX = 0;
    private static int spawnZ = 0;
    
    public static void setDifficultyData(Map<Long, Double> difficulties, int spawnX, int spawnZ) {
        // Copies the incoming map so later changes by the caller do not show through here.
        ClientDifficultyMapData.chunkDifficulties = new HashMap<>(difficulties);
        ClientDifficultyMapData.spawnX = spawnX;
        ClientDifficultyMapData.spawnZ = spawnZ;
    }
    
    public static Map<Long, Double> getChunkDifficulties() {
        return new HashMap<>(chunkDifficulties);
    }
    
    public static int getSpawnX() {
        return spawnX;
    }
    
    public static int getSpawnZ() {
        return spawnZ;
    }
    
    /**
     * Only the chunk map counts here; a spawn of 0,0 says nothing about whether data arrived.
     */
    public static boolean hasData() {
        return !chunkDifficulties.isEmpty();
    }
    
    public static void clear() {
        chunkDifficulties.clear();
        spawnX = 0;
        spawnZ = 0;
    }
}

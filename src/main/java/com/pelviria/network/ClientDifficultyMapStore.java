/*
 * Static client-side holder for per-chunk difficulty values and a spawn position. Both the setter
 * and the getter copy the map, so outside changes never reach the stored data. Before the first
 * set, the map is empty and the spawn is 0,0.
 */
package com.pelviria.network;

import java.util.HashMap;
import java.util.Map;

/**
 * クライアント側で難易度マップデータを保持するクラス
 */
public final class ClientDifficultyMapStore {
    private ClientDifficultyMapStore() {}

    private static Map<Long, Double> chunkDifficulties = new HashMap<>();
    private static int spawnX = 0;
    private static int spawnZ = 0;

    public static void setDifficultyData(Map<Long, Double> data, int spawnXPos, int spawnZPos) {
        chunkDifficulties = new HashMap<>(data);
        spawnX = spawnXPos;
        spawnZ = spawnZPos;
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
}

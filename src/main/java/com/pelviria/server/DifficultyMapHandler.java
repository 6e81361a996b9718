/*
 * Sends a player the chunk difficulty map of their current world, together with the spawn's block
 * x and z. An empty map triggers the initial pass first; if that pass is already marked done, the
 * map is sent as it is, even when empty.
 */
package com.pelviria.server;

import com.pelviria.network.ModMessages;
import com.pelviria.network.OpenDifficultyMapS2CPacket;

import java.util.Map;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.server.ServerWorld;

public final class DifficultyMapHandler {
    
    public static void sendDifficultyMapToPlayer(ServerPlayerEntity player) {
        ServerWorld level = player.func_71121_q();
        BiomeDifficultyManager manager = BiomeDifficultyManager.get(level);

        if (manager.getAllChunkDifficulties().isEmpty()) {
            manager.calculateBiomeDifficulties(level);
        }

        // Read again after the pass, so the packet carries the newly filled copy.
        Map<Long, Double> chunkDifficulties = manager.getAllChunkDifficulties();

        int spawnX = manager.getSpawnPos().func_177958_n();
        int spawnZ = manager.getSpawnPos().func_177952_p();
        
        ModMessages.sendToPlayer(player, new OpenDifficultyMapS2CPacket(chunkDifficulties, spawnX, spawnZ));
    }
}

/*
 * Forwards each chunk load in a server world to that world's BiomeDifficultyManager, so chunks
 * loaded after the initial difficulty pass get a value; loads on the client side are ignored.
 */
package com.pelviria.server;

import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pelviria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ChunkLoadingHandler {
    
    private ChunkLoadingHandler() {}
    
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getWorld() instanceof ServerWorld)) {
            return;
        }

        ServerWorld level = (ServerWorld) event.getWorld();
        IChunk chunk = event.getChunk();
        
        int chunkX = chunk.func_76632_l().field_77276_a;
        int chunkZ = chunk.func_76632_l().field_77275_b;
        
        // Looked up per event from the event's own world, so each chunk is assigned in its own
        // dimension's map.
        BiomeDifficultyManager manager = BiomeDifficultyManager.get(level);

        manager.onChunkLoaded(level, chunkX, chunkZ);
    }
}

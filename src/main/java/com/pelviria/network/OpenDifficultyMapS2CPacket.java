/*
 * Carries chunk difficulties and a spawn position from server to client. The wire layout is an int
 * entry count, then one long key and one double value per entry, then spawnX and spawnZ. On
 * arrival, the client stores the data and opens DifficultyMapScreen.
 */
package com.pelviria.network;

import com.pelviria.client.ClientDifficultyMapData;
import com.pelviria.client.DifficultyMapScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * サーバーからクライアントへ難易度マップデータを送信するパケット
 */
public class OpenDifficultyMapS2CPacket {
    private final Map<Long, Double> chunkDifficulties;
    private final int spawnX;
    private final int spawnZ;

    public OpenDifficultyMapS2CPacket(Map<Long, Double> chunkDifficulties, int spawnX, int spawnZ) {
        // The map is kept by reference, so the caller's map is what gets encoded.
        this.chunkDifficulties = chunkDifficulties;
        this.spawnX = spawnX;
        this.spawnZ = spawnZ;
    }

    public OpenDifficultyMapS2CPacket(PacketBuffer buf) {
        // Each entry takes 16 bytes, so 100 chunks need 4 + 1600 + 8 = 1612 bytes. A count of 0
        // gives an empty map.
        int size = buf.readInt();
        this.chunkDifficulties = new HashMap<>();
        
        for (int i = 0; i < size; i++) {
            long key = buf.readLong();
            double difficulty = buf.readDouble();
            this.chunkDifficulties.put(key, difficulty);
        }
        
        this.spawnX = buf.readInt();
        this.spawnZ = buf.readInt();
    }

    public static OpenDifficultyMapS2CPacket decode(PacketBuffer buf) {
        return new OpenDifficultyMapS2CPacket(buf);
    }

    /**
     * Writes fields in the same order the buffer constructor reads them; changing either side
     * alone misaligns every later value.
     */
    public static void encode(OpenDifficultyMapS2CPacket msg, PacketBuffer buf) {
        buf.writeInt(msg.chunkDifficulties.size());
        
        for (Map.Entry<Long, Double> entry : msg.chunkDifficulties.entrySet()) {
            buf.writeLong(entry.getKey());
            buf.writeDouble(entry.getValue());
        }
        
        buf.writeInt(msg.spawnX);
        buf.writeInt(msg.spawnZ);
    }

    /**
     * As an instance method taking only the context, OpenDifficultyMapS2CPacket::handle still fits
     * the (message, context) handler that ModMessages registers.
     */
    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // クライアント側ストアにデータを保存してから画面を開く
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> new Runnable() {
                @Override
                public void run() {
                    ClientDifficultyMapData.setDifficultyData(chunkDifficulties, spawnX, spawnZ);
                    
                    // Open the actual difficulty map screen
                    Minecraft.func_71410_x().func_147108_a(new DifficultyMapScreen());
                }
            });
        });
        // The packet is marked handled right away, while the queued work runs later on the main
        // thread.
        context.setPacketHandled(true);
    }
}

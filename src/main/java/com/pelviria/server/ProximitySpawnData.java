/*
 * A world-saved set of chunk positions, each packed into a long, records which chunks the
 * proximity spawner has already handled. get() fetches or creates the instance stored under
 * DATA_NAME for a world. The func_76184_a override refills the set from the "chunks" list, and
 * func_189551_b writes the set back into that list.
 */
package com.pelviria.server;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.LongNBT;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.util.Constants;

public final class ProximitySpawnData extends WorldSavedData {
    public static final String DATA_NAME = "pelviria_proximity_chunks";

    /**
     * Keys are ChunkPos values packed by func_201841_a, and isProcessed and markProcessed must use
     * that same packing to match.
     */
    private final Set<Long> processed = new HashSet<>();

    public ProximitySpawnData() {
        super(DATA_NAME);
    }

    public static ProximitySpawnData get(ServerWorld world) {
        return world.func_217481_x().func_215752_a(ProximitySpawnData::new, DATA_NAME);
    }

    @Override
    public void func_76184_a(CompoundNBT nbt) {
        // Cleared first, so loading replaces the set rather than merging with earlier contents.
        processed.clear();
        // Asks for a list of long tags; entries of another type are not returned.
        ListNBT list = nbt.func_150295_c("chunks", Constants.NBT.TAG_LONG);
        for (int i = 0; i < list.size(); i++) {
            long packed = ((LongNBT) list.get(i)).func_150291_c();
            processed.add(packed);
        }
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT nbt) {
        ListNBT list = new ListNBT();
        for (long packed : processed) {
            list.add(LongNBT.func_229698_a_(packed));
        }
        nbt.func_218657_a("chunks", list);
        return nbt;
    }

    public boolean isProcessed(ChunkPos p) {
        return processed.contains(p.func_201841_a());
    }

    public void markProcessed(ChunkPos p) {
        // func_76185_a runs only when add reports a new position, so marking an already processed
        // chunk changes nothing.
        if (processed.add(p.func_201841_a())) {
            this.func_76185_a();
        }
    }
}

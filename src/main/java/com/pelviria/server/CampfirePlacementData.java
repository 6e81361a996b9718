/*
 * Records the positions of placed campfires in each world as packed longs, saved with the world.
 * It answers whether a new position keeps a minimum distance from all of them. add records a
 * position, and isFarEnough checks a candidate against every recorded one in a linear scan.
 */
package com.pelviria.server;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.LongNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.util.Constants;

public final class CampfirePlacementData extends WorldSavedData {
    public static final String DATA_NAME = "pelviria_campfires";

    // Stored as packed block positions
    private final Set<Long> campfirePositions = new HashSet<>();

    public CampfirePlacementData() { super(DATA_NAME); }

    public static CampfirePlacementData get(ServerWorld level) {
        return level.func_217481_x().func_215752_a(CampfirePlacementData::new, DATA_NAME);
    }

    @Override
    public void func_76184_a(CompoundNBT tag) {
        campfirePositions.clear();
        // Only long entries are selected, matching the cast to LongNBT below.
        ListNBT list = tag.func_150295_c("positions", Constants.NBT.TAG_LONG);
        for (int i = 0; i < list.size(); i++) {
            long val = ((LongNBT) list.get(i)).func_150291_c();
            campfirePositions.add(val);
        }
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT tag) {
        ListNBT list = new ListNBT();
        for (long p : campfirePositions) list.add(LongNBT.func_229698_a_(p));
        tag.func_218657_a("positions", list);
        return tag;
    }

    /**
     * Compares squared 3D distances in long arithmetic, which avoids a square root and int
     * overflow when squaring the radius. Example: minDistanceBlocks 32 gives 1024; a campfire 20
     * blocks off in both x and z gives 800, so the result is false. With no recorded campfires the
     * result is true.
     */
    public boolean isFarEnough(BlockPos pos, int minDistanceBlocks) {
        long minDistSq = (long) minDistanceBlocks * (long) minDistanceBlocks;
        for (long packed : campfirePositions) {
            BlockPos p = BlockPos.func_218283_e(packed);
            long dx = p.func_177958_n() - pos.func_177958_n();
            long dy = p.func_177956_o() - pos.func_177956_o();
            long dz = p.func_177952_p() - pos.func_177952_p();
            long distSq = dx * dx + dy * dy + dz * dz;
            if (distSq < minDistSq) {
                return false;
            }
        }
        return true;
    }

    public void add(BlockPos pos) {
        // Marks dirty only when the position is new, so adding the same one again does not force a
        // save.
        if (campfirePositions.add(pos.func_218275_a())) {
            func_76185_a();
        }
    }
}

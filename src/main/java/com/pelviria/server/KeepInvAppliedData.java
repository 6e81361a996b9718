/*
 * Saves one flag per world recording whether keepInventory has already been turned on.
 * KeepInventorySetter reads it so the gamerule is forced only once for that world.
 */
package com.pelviria.server;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;

public final class KeepInvAppliedData extends WorldSavedData {
    public static final String DATA_NAME = "pelviria_keepinv_applied";
    private boolean applied;

    public KeepInvAppliedData() {
        super(DATA_NAME);
    }

    public static KeepInvAppliedData get(ServerWorld level) {
        return level.func_217481_x().func_215752_a(KeepInvAppliedData::new, DATA_NAME);
    }

    @Override
    public void func_76184_a(CompoundNBT tag) {
        this.applied = tag.func_74767_n("applied");
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT tag) {
        tag.func_74757_a("applied", this.applied);
        return tag;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean value) {
        // Marks dirty only on an actual change, so setting the same value again does not trigger a
        // save.
        if (this.applied != value) {
            this.applied = value;
            this.func_76185_a();
        }
    }
}

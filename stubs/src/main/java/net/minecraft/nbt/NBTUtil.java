// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.nbt;

import net.minecraft.util.math.BlockPos;

public final class NBTUtil {
    public static CompoundNBT func_186859_a(BlockPos pos) {
        CompoundNBT tag = new CompoundNBT();
        tag.func_74768_a("X", pos.func_177958_n());
        tag.func_74768_a("Y", pos.func_177956_o());
        tag.func_74768_a("Z", pos.func_177952_p());
        return tag;
    }

    public static BlockPos func_186861_c(CompoundNBT tag) {
        return new BlockPos(tag.func_74762_e("X"), tag.func_74762_e("Y"), tag.func_74762_e("Z"));
    }
}

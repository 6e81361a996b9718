// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.util.math;

public class ChunkPos {
    public final int field_77276_a;
    public final int field_77275_b;

    public ChunkPos(int x, int z) {
        this.field_77276_a = x;
        this.field_77275_b = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    public long func_201841_a() {
        return (long) field_77276_a & 0xFFFFFFFFL | ((long) field_77275_b & 0xFFFFFFFFL) << 32;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos && ((ChunkPos) o).func_201841_a() == func_201841_a();
    }

    /**
     * Minecraft computes its hash from x and z with its own formula, so hash values and hash-based
     * iteration order differ here.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(func_201841_a());
    }
}

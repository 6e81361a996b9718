// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos(Vector3d v) {
        this(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public int func_177958_n() {
        return x;
    }

    public int func_177956_o() {
        return y;
    }

    public int func_177952_p() {
        return z;
    }

    public BlockPos func_177984_a() {
        return func_177981_b(1);
    }

    /**
     * Even with n of 0 this builds a new, equal position. Minecraft returns this same instance for
     * a zero offset.
     */
    public BlockPos func_177981_b(int n) {
        return new BlockPos(x, y + n, z);
    }

    public BlockPos func_177977_b() {
        return new BlockPos(x, y - 1, z);
    }

    public BlockPos func_177978_c() {
        return func_177964_d(1);
    }

    public BlockPos func_177968_d() {
        return func_177970_e(1);
    }

    public BlockPos func_177974_f() {
        return func_177965_g(1);
    }

    public BlockPos func_177976_e() {
        return func_177985_f(1);
    }

    public BlockPos func_177964_d(int n) {
        return new BlockPos(x, y, z - n);
    }

    public BlockPos func_177970_e(int n) {
        return new BlockPos(x, y, z + n);
    }

    public BlockPos func_177965_g(int n) {
        return new BlockPos(x + n, y, z);
    }

    public BlockPos func_177985_f(int n) {
        return new BlockPos(x - n, y, z);
    }

    public BlockPos func_185334_h() {
        return this;
    }

    /** Packs x and z into 26 bits each and y into 12. */
    public long func_218275_a() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
    }

    public static BlockPos func_218283_e(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockPos)) return false;
        BlockPos p = (BlockPos) o;
        return x == p.x && y == p.y && z == p.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }

    public static class Mutable extends BlockPos {
        public Mutable(int x, int y, int z) {
            super(x, y, z);
        }

        public Mutable func_181079_c(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos func_185334_h() {
            return new BlockPos(x, y, z);
        }
    }
}

// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.nbt;

public class LongNBT implements INBT {
    private final long data;

    private LongNBT(long data) {
        this.data = data;
    }

    public static LongNBT func_229698_a_(long value) {
        return new LongNBT(value);
    }

    public long func_150291_c() {
        return data;
    }

    @Override
    public byte getId() {
        return 4;
    }
}

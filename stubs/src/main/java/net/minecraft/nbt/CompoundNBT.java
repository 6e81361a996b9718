// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** A map of named values; each value keeps its tag type, and a missing or mistyped key reads as 0, "" or empty. */
public class CompoundNBT implements INBT {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Byte> types = new HashMap<>();

    private void put(String key, Object value, int type) {
        values.put(key, value);
        types.put(key, (byte) type);
    }

    /**
     * Reads match the exact type id, so a number stored under another numeric type reads as 0 or
     * false in this stub; Minecraft's numeric getters accept any numeric tag and convert it, so a
     * long read as an int gives its low 32 bits there.
     */
    private Object get(String key, int type) {
        Byte t = types.get(key);
        return t != null && t == type ? values.get(key) : null;
    }

    public boolean func_74764_b(String key) {
        return values.containsKey(key);
    }

    public void func_82580_o(String key) {
        values.remove(key);
        types.remove(key);
    }

    public int func_74762_e(String key) {
        Object v = get(key, 3);
        return v == null ? 0 : (Integer) v;
    }

    public void func_74768_a(String key, int value) {
        put(key, value, 3);
    }

    public long func_74763_f(String key) {
        Object v = get(key, 4);
        return v == null ? 0L : (Long) v;
    }

    public void func_74772_a(String key, long value) {
        put(key, value, 4);
    }

    public double func_74769_h(String key) {
        Object v = get(key, 6);
        return v == null ? 0.0 : (Double) v;
    }

    public void func_74780_a(String key, double value) {
        put(key, value, 6);
    }

    public boolean func_74767_n(String key) {
        Object v = get(key, 1);
        return v != null && (Byte) v != 0;
    }

    public void func_74757_a(String key, boolean value) {
        put(key, (byte) (value ? 1 : 0), 1);
    }

    public String func_74779_i(String key) {
        Object v = get(key, 8);
        return v == null ? "" : (String) v;
    }

    public void func_74778_a(String key, String value) {
        put(key, value, 8);
    }

    public UUID func_186857_a(String key) {
        int[] a = (int[]) get(key, 11);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public void func_186854_a(String key, UUID id) {
        long hi = id.getMostSignificantBits();
        long lo = id.getLeastSignificantBits();
        put(key, new int[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo}, 11);
    }

    public boolean func_186855_b(String key) {
        Object v = get(key, 11);
        return v != null && ((int[]) v).length == 4;
    }

    public CompoundNBT func_74775_l(String key) {
        Object v = get(key, 10);
        return v == null ? new CompoundNBT() : (CompoundNBT) v;
    }

    public void func_218657_a(String key, INBT tag) {
        put(key, tag, tag.getId());
    }

    /** The list only if its elements have the given type id (or it is empty), else a new empty list. */
    public ListNBT func_150295_c(String key, int type) {
        ListNBT list = (ListNBT) get(key, 9);
        return list != null && (list.isEmpty() || list.elementType() == type) ? list : new ListNBT();
    }

    @Override
    public byte getId() {
        return 10;
    }
}

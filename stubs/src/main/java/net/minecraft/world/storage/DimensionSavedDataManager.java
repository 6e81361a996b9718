// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

/** One instance per name; read from the world's save on first use, written back (when dirty) on save. */
public class DimensionSavedDataManager {
    private final Map<String, WorldSavedData> loaded = new HashMap<>();
    private final Map<String, CompoundNBT> save;
    private final String prefix;

    public DimensionSavedDataManager(Map<String, CompoundNBT> save, String prefix) {
        this.save = save;
        this.prefix = prefix;
    }

    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> factory, String name) {
        WorldSavedData data = loaded.get(name);
        if (data == null) {
            data = factory.get();
            CompoundNBT stored = save.get(prefix + name);
            if (stored != null) data.func_76184_a(stored);
            loaded.put(name, data);
        }
        return (T) data;
    }

    public void save() {
        for (WorldSavedData data : loaded.values()) {
            if (!data.isDirty()) continue;
            save.put(prefix + data.name, data.func_189551_b(new CompoundNBT()));
            data.setDirty(false);
        }
    }
}

// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.registry.Registry;

/** Interned: one key per registry and location, so keys compare by identity. */
public class RegistryKey<T> {
    private static final Map<String, RegistryKey<?>> KEYS = new HashMap<>();
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private RegistryKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> RegistryKey<T> func_240903_a_(RegistryKey<? extends Registry<T>> parent, ResourceLocation location) {
        return (RegistryKey<T>) KEYS.computeIfAbsent(parent.location + "/" + location, k -> new RegistryKey<>(parent.location, location));
    }

    @SuppressWarnings("unchecked")
    public static <T> RegistryKey<Registry<T>> rootKey(ResourceLocation location) {
        return (RegistryKey<Registry<T>>) KEYS.computeIfAbsent("root/" + location, k -> new RegistryKey<>(new ResourceLocation("root"), location));
    }

    public ResourceLocation func_240901_a_() {
        return location;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}

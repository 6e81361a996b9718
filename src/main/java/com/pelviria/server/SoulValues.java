/*
 * Maps entity types to integer soul values, read once from a per-mod config file that is created
 * with a built-in default table on first use. getFor triggers the lazy load and looks the type's
 * key up in the shared static map. When the file has no entry, it falls back to a value chosen by
 * the entity's classification. The map and the initialized flag are filled by the first lookup and
 * not reloaded afterwards, so edits to the file take effect only after a restart.
 */
package com.pelviria.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Loads per-entity soul drop values from a config file, writing defaults if it is missing.
 * File: config/pelviria/soul_values.cfg
 * Format: entity_registry_id=value (one per line). Comments with '#'.
 */
public final class SoulValues {
    private static final String DIRECTORY = "pelviria";
    private static final String FILENAME = "soul_values.cfg";

    /**
     * Holds only entries that parsed cleanly with a non-negative value; a later line for the same
     * id overwrites an earlier one.
     */
    private static final Map<ResourceLocation, Integer> values = new HashMap<>();
    /**
     * Set before loading starts, so a failed or partial load is not attempted again; lookups then
     * rely on whatever was parsed plus the fallback.
     */
    private static boolean initialized = false;

    private SoulValues() {}

    public static int getFor(EntityType<?> type) {
        ensureLoaded();
        ResourceLocation key = EntityType.func_200718_a(type);
        // A configured 0 is stored and returned here, so it overrides the fallback: with
        // minecraft:cow=0 a cow yields 0 rather than the CREATURE fallback of 10.
        Integer v = values.get(key);
        if (v != null) return v;
        // Fallback heuristic when file lacks an entry
        return fallbackFor(type);
    }

    /**
     * Used only for types absent from the map; creatures and water creatures give 10, ambient and
     * water ambient give 5.
     */
    private static int fallbackFor(EntityType<?> type) {
        EntityClassification cat = type.func_220339_d();
        if (cat == EntityClassification.CREATURE) return 10;
        if (cat == EntityClassification.AMBIENT) return 5;
        if (cat == EntityClassification.WATER_AMBIENT) return 5;
        if (cat == EntityClassification.WATER_CREATURE) return 10;
        // Any other classification without a configured value drops nothing
        return 0;
    }

    private static void ensureLoaded() {
        if (initialized) return; initialized = true;
        try {
            Path configDir = FMLPaths.CONFIGDIR.get();
            Path dir = configDir.resolve(DIRECTORY);
            // Creates the pelviria folder under the config directory if needed; an IOException
            // here or below ends loading and leaves the map as filled so far.
            Files.createDirectories(dir);
            Path file = dir.resolve(FILENAME);
            if (!Files.exists(file)) {
                // The defaults are one string with embedded newlines, so the list has a single
                // element and the file gets the whole table in one write.
                Files.write(file, Collections.singletonList(defaultContent()), StandardCharsets.UTF_8);
            }
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            for (String line : lines) {
                String t = line.trim();
                // Blank lines and lines whose trimmed text starts with # are comments; a # after a
                // value is not stripped, so that value fails to parse and the line is dropped.
                if (t.isEmpty() || t.startsWith("#")) continue;
                int eq = t.indexOf('=');
                // Skips lines with no '=' or with nothing before it; splitting at the first '='
                // turns " minecraft:zombie = 120 " into id minecraft:zombie and value 120.
                if (eq <= 0) continue;
                String id = t.substring(0, eq).trim();
                String val = t.substring(eq + 1).trim();
                try {
                    ResourceLocation rl = new ResourceLocation(id);
                    int num = Integer.parseInt(val);
                    // Negative numbers are discarded, and a bad id or non-integer value is
                    // swallowed by the catch, so one bad line does not stop the rest of the file
                    // from loading.
                    if (num >= 0) values.put(rl, num);
                } catch (Exception ignored) {}
            }
        } catch (IOException ignored) {}
    }

    /**
     * Built-in table written to soul_values.cfg when the file is missing; it is parsed by the same
     * loop as user edits, so its ids and values follow the same rules.
     */
    private static String defaultContent() {
        StringBuilder sb = new StringBuilder();
        sb.append("# Soul values per mob (entity_id=value)\n");
        sb.append("# Bosses\n");
        sb.append("minecraft:wither=2000\n");
        sb.append("minecraft:ender_dragon=6000\n");
        sb.append("minecraft:warden=4000\n");
        sb.append("minecraft:elder_guardian=1200\n");
        sb.append("minecraft:ravager=1000\n");
        sb.append("minecraft:evoker=800\n\n");

        sb.append("# Common hostile mobs\n");
        sb.append("minecraft:zombie=120\n");
        sb.append("minecraft:skeleton=160\n");
        sb.append("minecraft:creeper=160\n");
        sb.append("minecraft:enderman=240\n");
        sb.append("minecraft:spider=160\n");
        sb.append("minecraft:cave_spider=200\n");
        sb.append("minecraft:witch=300\n");
        sb.append("minecraft:slime=100\n");
        sb.append("minecraft:magma_cube=300\n");
        sb.append("minecraft:blaze=300\n");
        sb.append("minecraft:ghast=400\n");
        sb.append("minecraft:guardian=400\n");
        sb.append("minecraft:wither_skeleton=400\n");
        sb.append("minecraft:piglin=200\n");
        sb.append("minecraft:piglin_brute=500\n");
        sb.append("minecraft:hoglin=400\n");
        sb.append("minecraft:zoglin=400\n");
        sb.append("minecraft:stray=200\n");
        sb.append("minecraft:husk=200\n");
        sb.append("minecraft:drowned=200\n");
        sb.append("minecraft:phantom=240\n");
        sb.append("minecraft:vex=360\n");
        sb.append("minecraft:vindicator=500\n");
        sb.append("minecraft:pillager=360\n");
        sb.append("minecraft:shulker=600\n");
        sb.append("minecraft:endermite=100\n");
        sb.append("minecraft:silverfish=80\n");
        sb.append("minecraft:zombified_piglin=160\n");
        sb.append("minecraft:zombie_villager=160\n");
        sb.append("minecraft:zombie_horse=160\n");
        sb.append("minecraft:skeleton_horse=160\n\n");

        sb.append("# Passive mobs (defaults ~10/20/30)\n");
        sb.append("minecraft:chicken=10\n");
        sb.append("minecraft:rabbit=10\n");
        sb.append("minecraft:cod=10\n");
        sb.append("minecraft:salmon=10\n");
        sb.append("minecraft:tropical_fish=10\n");
        sb.append("minecraft:bat=10\n");
        sb.append("minecraft:squid=10\n");
        sb.append("minecraft:glow_squid=10\n");
        sb.append("minecraft:pig=20\n");
        sb.append("minecraft:cow=20\n");
        sb.append("minecraft:sheep=20\n");
        sb.append("minecraft:goat=20\n");
        sb.append("minecraft:llama=20\n");
        sb.append("minecraft:mooshroom=20\n");
        sb.append("minecraft:horse=30\n");
        sb.append("minecraft:donkey=30\n");
        sb.append("minecraft:mule=30\n");
        sb.append("minecraft:camel=30\n");
        sb.append("minecraft:axolotl=30\n");
        sb.append("minecraft:bee=20\n");
        sb.append("minecraft:cat=20\n");
        sb.append("minecraft:fox=20\n");
        sb.append("minecraft:ocelot=20\n");
        sb.append("minecraft:wolf=30\n");
        sb.append("minecraft:parrot=20\n");
        sb.append("minecraft:polar_bear=40\n");
        sb.append("minecraft:panda=30\n");
        sb.append("minecraft:turtle=20\n");
        sb.append("minecraft:dolphin=30\n");
        sb.append("minecraft:strider=40\n");
        sb.append("minecraft:trader_llama=30\n");
        sb.append("minecraft:sniffer=50\n");
        sb.append("minecraft:allay=40\n\n");

        sb.append("# Villagers and trading\n");
        sb.append("minecraft:villager=60\n");
        sb.append("minecraft:wandering_trader=80\n");
        // Iron Golems / Snow Golems
        sb.append("minecraft:iron_golem=200\n");
        sb.append("minecraft:snow_golem=40\n");
        return sb.toString();
    }
}

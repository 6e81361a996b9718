/*
 * Chooses a mob id at random in proportion to weights read once from a config file, writing a
 * default table when the file is missing. pick lazily loads the shared static map, sums the
 * weights, draws a number below that sum and walks the entries accumulating weights until the draw
 * falls inside one. isInSpawnWeights reports membership in the same map. A zombie id is returned
 * when no usable weights exist.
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
import java.util.Random;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Reads weighted mob selection probabilities from config/pelviria/spawn_weights.cfg
 * Each line: entity_id=weight  (e.g. minecraft:zombie=10)
 */
public final class SpawnWeights {
    private static final String DIRECTORY = "pelviria";
    private static final String FILENAME = "spawn_weights.cfg";

    /**
     * Only ids with a weight above 0 are stored, so a line set to 0 removes that mob from both
     * picking and isInSpawnWeights.
     */
    private static final Map<ResourceLocation, Integer> weights = new HashMap<>();
    private static boolean initialized = false;

    private SpawnWeights() {}

    public static ResourceLocation pick(Random rng) {
        ensureLoaded();
        int total = 0;
        for (int w : weights.values()) if (w > 0) total += w;
        if (total <= 0) return new ResourceLocation("minecraft", "zombie");
        // With the defaults the total is 10+8+8+6+3+3+3+2+2 = 45, so r is in 0..44 and each id is
        // chosen with probability weight/45, whatever order the map iterates in.
        int r = rng.nextInt(total);
        int acc = 0;
        for (Map.Entry<ResourceLocation, Integer> e : weights.entrySet()) {
            int w = Math.max(0, e.getValue());
            if (w == 0) continue;
            acc += w;
            // Each entry owns the range [acc-w, acc): if zombie comes first, r 0..9 returns it,
            // and a skeleton next claims 10..17.
            if (r < acc) return e.getKey();
        }
        return new ResourceLocation("minecraft", "zombie");
    }

    public static boolean isInSpawnWeights(ResourceLocation mobId) {
        ensureLoaded();
        return weights.containsKey(mobId);
    }

    private static void ensureLoaded() {
        // The flag is set before reading, so an IOException leaves the map empty for the rest of
        // the run, and pick then yields zombie every time.
        if (initialized) return; initialized = true;
        try {
            Path configDir = FMLPaths.CONFIGDIR.get();
            Path dir = configDir.resolve(DIRECTORY);
            Files.createDirectories(dir);
            Path file = dir.resolve(FILENAME);
            if (!Files.exists(file)) {
                Files.write(file, Collections.singletonList(defaultContent()), StandardCharsets.UTF_8);
            }
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            for (String line : lines) {
                String t = line.trim();
                if (t.isEmpty() || t.startsWith("#")) continue;
                int eq = t.indexOf('=');
                if (eq <= 0) continue;
                String id = t.substring(0, eq).trim();
                String val = t.substring(eq + 1).trim();
                try {
                    ResourceLocation rl = new ResourceLocation(id);
                    int num = Integer.parseInt(val);
                    if (num > 0) weights.put(rl, num);
                } catch (Exception ignored) {}
            }
        } catch (IOException ignored) {}
    }

    private static String defaultContent() {
        StringBuilder sb = new StringBuilder();
        sb.append("# Weighted spawn probabilities for proximity points (entity_id=weight)\n");
        sb.append("# Higher weight = more common. Remove or set to 0 to disable.\n");
        sb.append("minecraft:zombie=10\n");
        sb.append("minecraft:skeleton=8\n");
        sb.append("minecraft:spider=8\n");
        sb.append("minecraft:creeper=6\n");
        sb.append("minecraft:husk=3\n");
        sb.append("minecraft:stray=3\n");
        sb.append("minecraft:drowned=3\n");
        sb.append("minecraft:enderman=2\n");
        sb.append("minecraft:witch=2\n");
        return sb.toString();
    }
}

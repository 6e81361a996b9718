/*
 * Supplies level-up costs on the client from a config file, loaded once on first use and written
 * with default values if absent, falling back to a formula for any level the file lacks.
 */
package com.pelviria.client;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Client-side cost provider for Level Up, read from a local config file.
 */
public final class LevelCostsClient {
    private static final String DIRECTORY = "pelviria";
    private static final String FILENAME = "level_costs.cfg";

    private static final Map<Integer, Integer> costs = new HashMap<>();
    private static boolean initialized = false;

    private LevelCostsClient() {}

    public static int getCost(int totalLevel) {
        ensureLoaded();
        // computeCost is evaluated on every call, even when the file has an entry.
        return costs.getOrDefault(totalLevel, computeCost(totalLevel));
    }

    private static void ensureLoaded() {
        if (initialized) return;
        // Set before any file access, so a failed read is not retried and entries parsed before
        // the failure stay in use.
        initialized = true;
        try {
            Path cfgDir = FMLPaths.CONFIGDIR.get().resolve(DIRECTORY);
            Files.createDirectories(cfgDir);
            Path file = cfgDir.resolve(FILENAME);
            if (!Files.exists(file)) {
                // Create default file if missing
                Files.write(file, Collections.singletonList(defaultContent()), StandardCharsets.UTF_8);
            }
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            for (String raw : lines) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                int eq = line.indexOf('=');
                // Skips lines with no '=' or starting with it; later lines for the same level
                // overwrite earlier ones, and bad numbers, a level below 1 or a negative cost are
                // dropped.
                if (eq <= 0) continue;
                try {
                    int level = Integer.parseInt(line.substring(0, eq).trim());
                    int cost = Integer.parseInt(line.substring(eq + 1).trim());
                    if (level > 0 && cost >= 0) costs.put(level, cost);
                } catch (Exception ignored) {}
            }
        } catch (IOException ignored) {
            // If something went wrong, we'll rely on computeCost fallback
        }
    }

    private static int computeCost(int level) {
        // Levels 1 and below cost 100; above that it is 100 times the level to the power 1.2,
        // rounded, e.g. level 2 gives 229.7 and so 230.
        if (level <= 1) return 100;
        double value = 100.0 * Math.pow(level, 1.2);
        return (int) Math.round(value);
    }

    private static String defaultContent() {
        StringBuilder sb = new StringBuilder();
        sb.append("# Level-up cost per total level (level=cost)\n");
        for (int lvl = 1; lvl <= 100; lvl++) {
            int c = computeCost(lvl);
            sb.append(lvl).append('=').append(c).append('\n');
        }
        return sb.toString();
    }
}

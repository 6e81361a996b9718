/*
 * Supplies the soul cost of reaching each total level, read once from a config file with a formula
 * as fallback. On first use it creates the pelviria config directory, writes a default file for
 * levels 1 to 100 if none exists, and parses its level=cost lines. getCost returns the file entry
 * when one exists and the formula value otherwise.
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

import net.minecraftforge.fml.loading.FMLPaths;

public final class LevelCosts {
    private LevelCosts() {}

    private static final String DIRECTORY = "pelviria";
    private static final String FILENAME = "level_costs.cfg";
    private static final Map<Integer, Integer> costs = new HashMap<>();
    private static boolean initialized = false;

    public static int getCost(int totalLevel) {
        ensureLoaded();
        return costs.getOrDefault(totalLevel, computeCost(totalLevel));
    }

    private static void ensureLoaded() {
        if (initialized) return;
        // Set before any I/O, so a failed read is not retried and the formula prices every level
        // for the rest of the run.
        initialized = true;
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
                // Blank lines and lines starting with # are skipped. Lines with no key before '='
                // or with numbers that do not parse are dropped, only levels above 0 with
                // non-negative costs are kept, and a repeated level takes its last value.
                if (t.isEmpty() || t.startsWith("#")) continue;
                int eq = t.indexOf('=');
                if (eq <= 0) continue;
                try {
                    int level = Integer.parseInt(t.substring(0, eq).trim());
                    int cost = Integer.parseInt(t.substring(eq + 1).trim());
                    if (level > 0 && cost >= 0) costs.put(level, cost);
                } catch (Exception ignored) {}
            }
        } catch (IOException ignored) {}
    }

    /**
     * 100 times the level raised to 1.2, rounded. Example: level 2 gives 229.74, so 230; level 10
     * gives about 1584.9, so 1585. Levels 1 and below cost 100.
     */
    private static int computeCost(int level) {
        if (level <= 1) return 100;
        double v = 100.0 * Math.pow(level, 1.2);
        return (int) Math.round(v);
    }

    private static String defaultContent() {
        StringBuilder sb = new StringBuilder();
        sb.append("# Level-up cost per total level (level=cost)\n");
        for (int lvl = 1; lvl <= 100; lvl++) {
            int cost = computeCost(lvl);
            sb.append(lvl).append('=').append(cost).append('\n');
        }
        return sb.toString();
    }
}

/*
 * Writes hand-edited level cost and spawn weight files into the config directory before the server
 * is built. It then checks the lines that are applied and the formula used for levels with no
 * valid line.
 */
package com.pelviria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Random;

import com.pelviria.client.LevelScreen;
import com.pelviria.network.LevelUpC2SPacket;
import com.pelviria.network.ModMessages;
import com.pelviria.server.SoulsData;
import com.pelviria.server.SpawnWeights;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;

class ConfigFilesTest {
    @Test
    void editedLevelCostsAndSpawnWeightsKeepTheirGoodLinesAndFallBack() throws Exception {
        Path dir = TestGame.load().resolve("config/pelviria");
        Files.createDirectories(dir);
        // Of these lines, 4=50 is the one the test relies on; a bad number, a negative level and
        // an empty key appear alongside it.
        Files.write(dir.resolve("level_costs.cfg"), Arrays.asList("4=50", "5=oops", "-1=7", "=3"));
        Files.write(dir.resolve("spawn_weights.cfg"), Arrays.asList("minecraft:zombie=0", "minecraft:skeleton=-2", "Not An Id=4"));

        MinecraftServer server = new MinecraftServer();
        ServerPlayerEntity steve = server.login("Steve");
        server.runCommand(server.consoleSource(), "setsouls Steve 100");
        ModMessages.CHANNEL.sendToServer(new LevelUpC2SPacket(LevelUpC2SPacket.Stat.VITALITY));
        // Reaching level 4 now costs 50 instead of 528, so 100 leaves 50.
        assertEquals(50, SoulsData.get(steve));
        Minecraft.func_71410_x().func_147108_a(new LevelScreen());
        // Level 5 has no valid line, so its cost comes from the formula: 100 × 5^1.2 ≈ 689.9,
        // shown as 690.
        assertTrue(TestGame.frame().contains("Next Cost: 690\n"), "level 5 falls back to 100 x 5^1.2");

        // With seed 3, fifty picks in a row must all return minecraft:zombie.
        Random rng = new Random(3);
        for (int i = 0; i < 50; i++) assertEquals(new ResourceLocation("minecraft:zombie"), SpawnWeights.pick(rng));
    }
}

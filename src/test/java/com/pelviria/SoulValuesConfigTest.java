/*
 * Writes an edited soul values file with a comment, a good line and several bad ones. It then
 * kills one mob of each listed kind and checks the running soul total for the lines kept and the
 * fallbacks used.
 */
package com.pelviria;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import com.pelviria.server.SoulsData;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.server.ServerWorld;

class SoulValuesConfigTest {
    @Test
    void anEditedFileKeepsItsGoodLinesAndFallsBackForTheRest() throws Exception {
        Path dir = TestGame.load().resolve("config/pelviria");
        Files.createDirectories(dir);
        Files.write(dir.resolve("soul_values.cfg"), Arrays.asList(
                "# edited", "minecraft:zombie=7", "minecraft:cow=-3", "minecraft:bat=0", "minecraft:skeleton", "Bad Id=5", "minecraft:spider=lots"));
        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.overworld();
        ServerPlayerEntity steve = server.login("Steve");

        // The zombie line is applied, so one kill pays 7.
        TestGame.kill(TestGame.spawn(world, EntityType.ZOMBIE, 2, 64, 0), steve);
        assertEquals(7, SoulsData.get(steve));
        // The cow's negative value falls back to 10, as the unlisted creature in the souls tests
        // pays, not 20, the cow's own entry there.
        TestGame.kill(TestGame.spawn(world, EntityType.COW, 2, 64, 0), steve);
        assertEquals(7 + 10, SoulsData.get(steve), "a negative value falls back to the creature value");
        TestGame.kill(TestGame.spawn(world, EntityType.BAT, 2, 64, 0), steve);
        TestGame.kill(TestGame.spawn(world, EntityType.SKELETON, 2, 64, 0), steve);
        TestGame.kill(TestGame.spawn(world, EntityType.SPIDER, 2, 64, 0), steve);
        // The bat pays 0. The skeleton line has no value and the spider line has no number, so
        // both count as unlisted monsters, and the total stays 7 + 10 = 17.
        assertEquals(17, SoulsData.get(steve), "0 pays nothing; unlisted monsters pay nothing");
    }
}

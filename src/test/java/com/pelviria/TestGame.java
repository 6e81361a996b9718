/*
 * Shared helpers for the mod's tests. A once-only mod load into a temporary game folder must run
 * before anything touches the registries. Small spawn and kill actions act on a given world and
 * player. Two readers turn a player's chat or one client frame into newline-joined text that
 * assertions compare as a single string.
 */
package com.pelviria;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod once per test JVM through the stand-in loader, in a game folder of its own. */
public final class TestGame {
    private static Path gameDir;

    private TestGame() {}

    /**
     * Synchronized so two test classes starting together cannot both see a null gameDir and load
     * the mod twice; every later call returns the first folder.
     */
    public static synchronized Path load() {
        if (gameDir == null) {
            try {
                gameDir = Files.createTempDirectory("pelviria-game");
            } catch (IOException e) {
                // Wrapping the checked IOException lets callers use load() without a throws
                // clause.
                throw new UncheckedIOException(e);
            }
            ModLoader.load(gameDir, Dist.CLIENT);
        }
        return gameDir;
    }

    public static MobEntity spawn(ServerWorld world, EntityType<? extends MobEntity> type, double x, double y, double z) {
        MobEntity mob = type.func_200721_a(world);
        mob.func_70107_b(x, y, z);
        world.func_217376_c(mob);
        return mob;
    }

    public static void kill(LivingEntity victim, ServerPlayerEntity killer) {
        // The killer travels inside the DamageSource, whose type string is "player".
        victim.die(new DamageSource("player", killer));
    }

    public static String chat(ServerPlayerEntity player) {
        StringBuilder sb = new StringBuilder();
        // Each line is followed by '\n', so two lines "a" and "b" come out as "a\nb\n", the shape
        // WorldTest compares against.
        player.field_71135_a.chat.forEach(line -> sb.append(line.getString()).append('\n'));
        return sb.toString();
    }

    /** The texts one frame of the client drew. */
    public static String frame() {
        StringBuilder sb = new StringBuilder();
        // Every call draws a fresh frame, and only its texts are collected, not its rectangles.
        for (MatrixStack.Text t : Minecraft.func_71410_x().renderFrame(0, 0).texts) sb.append(t.text).append('\n');
        return sb.toString();
    }
}

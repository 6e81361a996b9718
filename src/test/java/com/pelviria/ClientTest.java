/*
 * Drives the client side through key events, mouse calls on the open screen, packets sent to the
 * player and rendered frames. It checks the level screen, estus drinking per key press, the
 * difficulty map and its panning, message encoding of large and negative values, and HUD timing.
 * The client singleton is shared by every test, so each test closes the screens it opens.
 */
package com.pelviria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pelviria.client.ClientDifficultyMapData;
import com.pelviria.client.DifficultyMapScreen;
import com.pelviria.client.LevelScreen;
import com.pelviria.network.ClientStatsData;
import com.pelviria.network.ModMessages;
import com.pelviria.network.OpenDifficultyMapS2CPacket;
import com.pelviria.network.SoulsGainS2CPacket;
import com.pelviria.network.StartFadeS2CPacket;
import com.pelviria.network.StatsSyncS2CPacket;
import com.pelviria.server.PlayerStats;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

class ClientTest {
    /**
     * A single client object serves all tests, so an open screen or cleared player left behind
     * would carry into the next test.
     */
    private static final Minecraft MC = Minecraft.func_71410_x();

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    /**
     * The key is down for exactly one tick and then released for one tick, so one press is
     * consumed.
     */
    private static void press(MinecraftServer server, int key) {
        MC.keyEvent(key, true);
        server.tick();
        MC.keyEvent(key, false);
        server.tick();
    }

    /**
     * Only the top-left corner and colour are compared, so rectangles of any size match.
     */
    private static boolean hasRect(MatrixStack frame, int x1, int y1, int color) {
        return frame.rects.stream().anyMatch(r -> r.x1 == x1 && r.y1 == y1 && r.color == color);
    }

    @Test
    void keyLOpensTheLevelScreenWhosePlusButtonLevelsUp() throws Exception {
        MinecraftServer server = new MinecraftServer();
        server.login("Steve");
        server.runCommand(server.consoleSource(), "setsouls Steve 600");
        press(server, GLFW.GLFW_KEY_L);
        assertInstanceOf(LevelScreen.class, MC.field_71462_r);
        String frame = TestGame.frame();
        for (String line : new String[] {"Souls: 600", "Total Level: 3", "Next Cost: 528", "Vitality: 1", "Strength: 1", "Endurance: 1"}) {
            assertTrue(frame.contains(line + "\n"), line);
        }
        // A click at 290, 120 lands on vitality's plus button. It spends 528 of 600, leaving 72.
        assertTrue(MC.field_71462_r.func_231044_a_(290, 120, 0));
        frame = TestGame.frame();
        assertTrue(frame.contains("Souls: 72\n") && frame.contains("Vitality: 2\n"), frame);
        // The screen is closed because key presses are ignored while any screen is open.
        MC.func_147108_a(null);
    }

    @Test
    void keyRDrinksOneEstusPerPress() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayerEntity steve = server.login("Steve");
        steve.func_70606_j(4.0F);
        // The key stays held for three ticks, yet only one drink happens: 4 + 6 = 10, and the
        // count drops from 5 to 4.
        MC.keyEvent(GLFW.GLFW_KEY_R, true);
        for (int i = 0; i < 3; i++) server.tick();
        MC.keyEvent(GLFW.GLFW_KEY_R, false);
        server.tick();
        assertEquals(10.0F, steve.func_110143_aJ());
        assertTrue(TestGame.frame().contains("Estus: 4\n"));
        press(server, GLFW.GLFW_KEY_R);
        assertEquals(3, PlayerStats.getFlaskCharges(steve));
    }

    @Test
    void keyMOpensTheDifficultyMapWithColouredDotsThatPan() {
        MinecraftServer server = new MinecraftServer();
        server.login("Steve");
        press(server, GLFW.GLFW_KEY_M);
        assertInstanceOf(DifficultyMapScreen.class, MC.field_71462_r);
        // The map holds a square 23 chunks wide, 529 entries.
        assertEquals(23 * 23, ClientDifficultyMapData.getChunkDifficulties().size());
        MatrixStack frame = MC.renderFrame(0, 0);
        int green = 0xFF00FF00;
        int red = 0xFFFF0000;
        // With no panning, the spawn chunk's dot sits at the centre, 213, 120. The spawn marker
        // and the player marker sit just up and left of it, in red and blue.
        assertTrue(hasRect(frame, 213, 120, green), "the spawn chunk's dot at the map's centre");
        assertTrue(hasRect(frame, 15, 75, green) && hasRect(frame, 15, 135, red), "legend ends");
        assertTrue(frame.texts.stream().anyMatch(t -> t.text.equals("Difficulty Legend:")));
        assertTrue(hasRect(frame, 209, 116, red), "spawn marker");
        assertTrue(hasRect(frame, 210, 117, 0xFF0000FF), "player marker");

        // The first drag moves the map 10 pixels to the right. The drag after the release, with
        // 77, must be ignored, leaving the dot at 223, 120.
        MC.field_71462_r.func_231044_a_(213, 120, 0);
        MC.field_71462_r.func_231045_a_(223, 120, 0, 10, 0);
        MC.field_71462_r.func_231048_c_(223, 120, 0);
        MC.field_71462_r.func_231045_a_(300, 120, 0, 77, 0);
        frame = MC.renderFrame(0, 0);
        assertTrue(hasRect(frame, 223, 120, green), "dragged 10 pixels right, and no further after the release");
        MC.func_147108_a(null);
    }

    @Test
    void mapAndStatsMessagesSurviveTheirBytes() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayerEntity steve = server.login("Steve");
        Map<Long, Double> map = new HashMap<>();
        map.put(-1L, 9.75);
        // The key puts 300 in the high 32 bits and -7 in the low 32 bits, and -1L has every bit
        // set. Both keys must survive encoding with their halves intact.
        map.put(((long) 300 << 32) | (-7L & 0xFFFFFFFFL), 0.5);
        ModMessages.sendToPlayer(steve, new OpenDifficultyMapS2CPacket(map, -100, 2500));
        assertEquals(map, ClientDifficultyMapData.getChunkDifficulties());
        assertEquals(-100, ClientDifficultyMapData.getSpawnX());
        assertEquals(2500, ClientDifficultyMapData.getSpawnZ());
        MatrixStack frame = MC.renderFrame(0, 0);
        MC.func_147108_a(null);
        // The spawn marker stays at the map's centre even with spawn coordinates of -100 and 2500.
        assertTrue(hasRect(frame, 209, 116, 0xFFFF0000), "spawn marker at the map's centre");

        // 70000 does not fit in 16 bits, so the stats message must carry wider values.
        ModMessages.sendToPlayer(steve, new StatsSyncS2CPacket(3, 300, 70000));
        assertEquals(300, ClientStatsData.strength());
        assertEquals(70000, ClientStatsData.endurance());
    }

    @Test
    void theHudShowsSoulsGainsRetrievalEstusAndTheFadeForTheirTime() throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerPlayerEntity steve = server.login("Steve");
        server.runCommand(server.consoleSource(), "setsouls Steve 345");
        ModMessages.sendToPlayer(steve, new SoulsGainS2CPacket(45, true));
        ModMessages.sendToPlayer(steve, new StartFadeS2CPacket(2000));
        // The HUD shows the balance of 345 set by the command; the gain message adds only the +45
        // popup and the retrieval notice.
        assertEquals("Estus: 5\n345\n+45\nSOULS RETRIEVED\n", TestGame.frame());

        // The timings are wall-clock. At 1.6 s the gain line is still shown, the notice is gone,
        // and a full-screen black rectangle with partial alpha is fading in.
        Thread.sleep(1600);
        MatrixStack frame = MC.renderFrame(0, 0);
        assertTrue(frame.texts.stream().anyMatch(t -> t.text.equals("+45")));
        assertFalse(frame.texts.stream().anyMatch(t -> t.text.equals("SOULS RETRIEVED")));
        assertTrue(frame.rects.stream().anyMatch(r -> r.x2 == 427 && r.y2 == 240 && (r.color & 0xFFFFFF) == 0 && (r.color >>> 24) > 0), "fading in");
        Thread.sleep(500);
        frame = MC.renderFrame(0, 0);
        // After about 2.1 s in total, the 2000 ms fade has ended, and only two text lines remain
        // with no rectangles.
        assertEquals(2, frame.texts.size());
        assertTrue(frame.rects.isEmpty());

        // With field_74319_N set, or with no client player, the HUD draws nothing. Both are
        // restored for later tests.
        MC.field_71474_y.field_74319_N = true;
        assertEquals("", TestGame.frame());
        MC.field_71474_y.field_74319_N = false;
        ClientPlayerEntity player = MC.field_71439_g;
        MC.field_71439_g = null;
        assertEquals("", TestGame.frame());
        MC.field_71439_g = player;
    }
}

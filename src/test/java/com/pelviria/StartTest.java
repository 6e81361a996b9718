/*
 * Smoke test of mod start-up. It loads the mod once through TestGame and checks that the block,
 * item, three key bindings and the network channel are all registered. It then logs in a player
 * and sends two server-to-client packets over that channel. The test passes only if each packet's
 * data shows up in the client-side holders and the difficulty map screen ends up open.
 */
package com.pelviria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import com.pelviria.block.SoulGraveBlock;
import com.pelviria.client.DifficultyMapScreen;
import com.pelviria.client.KeyBindings;
import com.pelviria.item.WitherSoulItem;
import com.pelviria.client.ClientDifficultyMapData;
import com.pelviria.network.ClientSoulsData;
import com.pelviria.network.ModMessages;
import com.pelviria.network.OpenDifficultyMapS2CPacket;
import com.pelviria.network.SoulsSyncS2CPacket;
import com.pelviria.registry.ModBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;

class StartTest {
    @Test
    void loadingTheModRegistersItsBlockItemChannelAndKeys() {
        // Must come before the registry lookups below; if another test class has already loaded
        // the mod, this returns the same folder without loading again.
        TestGame.load();
        assertInstanceOf(SoulGraveBlock.class, ModBlocks.SOUL_GRAVE.get());
        assertInstanceOf(WitherSoulItem.class, PelviRia.WITHER_SOUL.get());
        assertTrue(Minecraft.func_71410_x().field_71474_y.keyBindings.containsAll(
                java.util.Arrays.asList(KeyBindings.OPEN_LEVEL_SCREEN, KeyBindings.USE_ESTUS_FLASK, KeyBindings.OPEN_DIFFICULTY_MAP)));
        // assertSame demands the very object ModMessages holds under pelviria:main, not merely an
        // equal channel.
        assertSame(ModMessages.CHANNEL, NetworkRegistry.findChannel(new ResourceLocation("pelviria", "main")));

        ServerPlayerEntity steve = new MinecraftServer().login("Steve");
        ModMessages.sendToPlayer(steve, new SoulsSyncS2CPacket(42));
        // The assertion follows the send directly with no server tick between, so it relies on the
        // packet being handled within sendToPlayer.
        assertEquals(42, ClientSoulsData.getSouls());
        // the tenth message, registered last, still reaches its handler
        ModMessages.sendToPlayer(steve, new OpenDifficultyMapS2CPacket(Collections.singletonMap(7L, 2.5), 16, -32));
        // Only the map entry 7 to 2.5 is checked here; the 16 and -32 passed with it are not
        // asserted.
        assertEquals(2.5, ClientDifficultyMapData.getChunkDifficulties().get(7L));
        assertInstanceOf(DifficultyMapScreen.class, Minecraft.func_71410_x().field_71462_r);
    }
}

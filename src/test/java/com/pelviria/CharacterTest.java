/*
 * Tests the character systems in a game world built in-process: levelling up with souls, estus
 * charges, resting at campfires, campfire respawns, data carried over on clone, hunger and healing
 * rules, and the wither soul item. Each test makes its own MinecraftServer and logs players in. It
 * then drives the mod either by sending client packets through ModMessages.CHANNEL, whose effects
 * are asserted right after the send, or by ticking the server. It checks both the server-side
 * stores (SoulsData, PlayerStats, persistent data) and the client caches that the server syncs
 * back.
 */
package com.pelviria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.pelviria.item.WitherSoulItem;
import com.pelviria.network.ClientEstusData;
import com.pelviria.network.ClientStatsData;
import com.pelviria.network.LevelUpC2SPacket;
import com.pelviria.network.ModMessages;
import com.pelviria.network.UseEstusC2SPacket;
import com.pelviria.server.HealContext;
import com.pelviria.server.PlayerStats;
import com.pelviria.server.RespawnPointManager;
import com.pelviria.server.SoulsData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.block.CampfireBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effects;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.server.ServerWorld;

class CharacterTest {
    @BeforeAll
    static void load() {
        // Loading runs once for the class; later tests share the client caches, so a test that
        // reads them relies on the sync done by its own login.
        TestGame.load();
    }

    @Test
    void levellingUpSpendsTheNextCostAndAppliesTheStat() throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerPlayerEntity steve = server.login("Steve");
        server.runCommand(server.consoleSource(), "setsouls Steve 600");

        // At total level 3 the next cost is 528, so 600 - 528 leaves 72. Vitality goes from 1 to
        // 2, and func_110138_aP goes from its starting value to 22.0.
        ModMessages.CHANNEL.sendToServer(new LevelUpC2SPacket(LevelUpC2SPacket.Stat.VITALITY));
        assertEquals(72, SoulsData.get(steve));
        assertEquals(22.0F, steve.func_110138_aP());
        assertEquals(2, ClientStatsData.vitality());

        // The next cost is now 690, the cost of reaching level 5, and 72 is below it, so the
        // request is refused without any change.
        ModMessages.CHANNEL.sendToServer(new LevelUpC2SPacket(LevelUpC2SPacket.Stat.STRENGTH));
        assertEquals(72, SoulsData.get(steve), "too few souls: nothing changes");
        assertEquals(1, PlayerStats.getStrength(steve));

        server.runCommand(server.consoleSource(), "setsouls Steve 2000");
        // From 2000, strength costs 690 (level 5) and endurance costs 859 (level 6), leaving 451.
        ModMessages.CHANNEL.sendToServer(new LevelUpC2SPacket(LevelUpC2SPacket.Stat.STRENGTH));
        ModMessages.CHANNEL.sendToServer(new LevelUpC2SPacket(LevelUpC2SPacket.Stat.ENDURANCE));
        assertEquals(2000 - 690 - 859, SoulsData.get(steve));
        // With strength and endurance each at 2, both attributes are expected at a base times
        // 1.05.
        assertEquals(1.05, steve.func_110148_a(Attributes.field_233823_f_).func_111126_e(), 1e-9);
        assertEquals(0.1 * 1.05, steve.func_110148_a(Attributes.field_233825_h_).func_111126_e(), 1e-9);
        // Vitality stays at 2, so after the other stats are applied the value must not grow past
        // 22.0.
        assertEquals(22.0F, steve.func_110138_aP(), "applying again stacks nothing");
    }

    @Test
    void anEstusHealsAndSpendsAChargeUntilNoneAreLeft() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayerEntity steve = server.login("Steve");
        // Starting from 10.0, one drink gives 16.0, so each drink adds 6. The argument 5 is the
        // count the client would display at that moment.
        steve.func_70606_j(10.0F);
        ModMessages.CHANNEL.sendToServer(new UseEstusC2SPacket(5));
        assertEquals(16.0F, steve.func_110143_aJ());
        assertEquals(4, PlayerStats.getFlaskCharges(steve));
        assertEquals(4, ClientEstusData.getEstusFlasks());

        // The counts sent follow what the client would show, 4 down to 1. Health would reach 22
        // after the first of these drinks but is held at 20.
        for (int i = 0; i < 4; i++) ModMessages.CHANNEL.sendToServer(new UseEstusC2SPacket(4 - i));
        assertEquals(20.0F, steve.func_110143_aJ(), "capped at max health");
        steve.func_70606_j(5.0F);
        // With no charges left, the drink does nothing: health stays at 5.0 and the count stays at
        // 0.
        ModMessages.CHANNEL.sendToServer(new UseEstusC2SPacket(0));
        assertEquals(5.0F, steve.func_110143_aJ());
        assertEquals(0, PlayerStats.getFlaskCharges(steve));
        assertEquals(0, ClientEstusData.getEstusFlasks());
    }

    @Test
    void restingAtALitCampfireWithAnEmptyHandHealsFreezesRefillsAndRespawnsMobs() {
        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.overworld();
        ServerPlayerEntity steve = server.login("Steve");
        BlockPos campfire = new BlockPos(0, 64, 3);
        // The campfire is placed with field_220101_b false, and right-clicking it must pass.
        world.func_175656_a(campfire, Blocks.field_222433_lV.func_176223_P().func_206870_a(CampfireBlock.field_220101_b, false));
        steve.func_70606_j(5.0F);
        assertEquals(ActionResultType.PASS, steve.rightClickBlock(campfire), "unlit");
        world.func_175656_a(campfire, Blocks.field_222433_lV.func_176223_P());
        // Once the state accepted later is restored, a held item still makes the click pass.
        steve.setHeldItem(new ItemStack(PelviRia.WITHER_SOUL.get()));
        assertEquals(ActionResultType.PASS, steve.rightClickBlock(campfire), "hand not empty");
        steve.setHeldItem(ItemStack.EMPTY);
        // A block that is not a campfire also passes, and none of the three refusals changes
        // health.
        assertEquals(ActionResultType.PASS, steve.rightClickBlock(new BlockPos(0, 63, 0)), "not a campfire");
        assertEquals(5.0F, steve.func_110143_aJ());

        RespawnPointManager points = RespawnPointManager.get(world);
        // One zombie respawn point is registered, so that resting can be seen to spawn exactly one
        // tagged mob.
        points.addPoint(new BlockPos(30, 64, 30), new ResourceLocation("minecraft:zombie"), false, 1, 0, 0L);
        // Charges start at 1 and a vanilla spawn is set, so the refill to 5 and the clearing of
        // the spawn are both visible.
        PlayerStats.setFlaskCharges(steve, 1);
        steve.respawnPosition = new BlockPos(5, 64, 5);
        assertEquals(ActionResultType.SUCCESS, steve.rightClickBlock(campfire));
        assertEquals(20.0F, steve.func_110143_aJ());
        assertEquals(5, PlayerStats.getFlaskCharges(steve));
        assertEquals(5, ClientEstusData.getEstusFlasks());
        // The persistent campfire respawn keys record the campfire's own coordinates; z is 3 here.
        assertEquals(3, steve.getPersistentData().func_74762_e("pelviria_campfire_respawn_z"));
        assertEquals(null, steve.respawnPosition, "the vanilla spawn is cleared");
        assertEquals(1, tagged(world).size());

        // Motion set right after resting is zeroed on the next tick. Set again about 41 ticks
        // later, it survives, so the hold ends within that window.
        steve.func_213293_j(0.3, 0.0, 0.3);
        server.tick();
        assertEquals(0.0, steve.func_213322_ci().field_72450_a);
        for (int i = 0; i < 40; i++) server.tick();
        steve.func_213293_j(0.3, 0.0, 0.3);
        server.tick();
        assertEquals(0.3, steve.func_213322_ci().field_72450_a, "free again after 40 ticks");
    }

    @Test
    void loginSyncsTheClientAndRespawnRefillsHealsAndPutsThePlayerByTheCampfireCarryingEverythingOver() throws Exception {
        // The client caches are filled with wrong values first, so the checks below prove that
        // login overwrites them.
        ClientStatsData.set(9, 9, 9);
        ClientEstusData.setEstusFlasks(0);
        com.pelviria.network.ClientSoulsData.setSouls(99);
        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.overworld();
        ServerPlayerEntity steve = server.login("Steve");
        assertEquals(1, ClientStatsData.vitality());
        assertEquals(5, ClientEstusData.getEstusFlasks());
        assertEquals(0, com.pelviria.network.ClientSoulsData.getSouls());
        assertEquals(1, PlayerStats.getFlaskLevel(steve));
        BlockPos campfire = new BlockPos(10, 64, 10);
        world.func_175656_a(campfire, Blocks.field_222433_lV.func_176223_P());
        // A block is placed directly above the campfire, so the respawn has to look beside it.
        world.func_175656_a(campfire.func_177984_a(), Blocks.field_150348_b.func_176223_P());
        steve.rightClickBlock(campfire);
        // Vitality, charges and the flight flag are changed after resting, so the respawn can be
        // seen to carry or reset each one.
        PlayerStats.setVitality(steve, 3);
        PlayerStats.setFlaskCharges(steve, 2);
        steve.getPersistentData().func_74757_a("pelviria_wither_soul_flight", true);

        steve.die(new DamageSource("fall", null));
        steve = server.respawn(steve);
        // With the top covered, the player lands one block north, at z 9 instead of 10.
        assertEquals(new BlockPos(10, 64, 9), steve.func_233580_cy_(), "on top is covered, so the north side");
        // Vitality 3 gives 24.0: 20 plus 2 for each level above 1, which matches the 22.0 at
        // vitality 2. Health is full and charges are refilled to 5.
        assertEquals(24.0F, steve.func_110143_aJ());
        assertEquals(5, PlayerStats.getFlaskCharges(steve));
        assertEquals(3, ClientStatsData.vitality());
        assertTrue(steve.field_71075_bZ.field_75101_c);

        // This fills every column in the 5 by 5 square around the campfire except its own, from y
        // 64 to 66, leaving no spot beside it to stand in.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                for (int y = 64; y <= 66; y++)
                    if (dx != 0 || dz != 0) world.func_175656_a(new BlockPos(10 + dx, y, 10 + dz), Blocks.field_150348_b.func_176223_P());
        steve.die(new DamageSource("fall", null));
        steve = server.respawn(steve);
        assertTrue(TestGame.chat(steve).contains("Your campfire respawn is no longer safe."));
        // When the campfire spot is rejected, the player comes back at 0, 64, 0 after a chat
        // warning.
        assertEquals(new BlockPos(0, 64, 0), steve.func_233580_cy_());

        server.runCommand(server.consoleSource(), "setsouls Steve 40");
        // The clone event is posted by hand with its last flag false, so souls, stats and campfire
        // keys must be copied on that path too.
        ServerPlayerEntity copy = new ServerPlayerEntity(server, world, steve.func_146103_bH());
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.Clone(copy, steve, false));
        assertEquals(40, SoulsData.get(copy));
        assertEquals(3, PlayerStats.getVitality(copy));
        assertEquals(10, copy.getPersistentData().func_74762_e("pelviria_campfire_respawn_x"));
    }

    @Test
    void hungerStaysFullNaturalHealingIsCancelledAndKeepInventoryIsSetOnce() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayerEntity steve = server.login("Steve");
        // The food stats are lowered and health is set to 10. After 200 ticks the food values read
        // 20 and 0.0, while health is unchanged.
        steve.func_71024_bL().func_75114_a(10);
        steve.func_70606_j(10.0F);
        for (int i = 0; i < 200; i++) server.tick();
        assertEquals(20, steve.func_71024_bL().func_75116_a());
        assertEquals(0.0F, steve.func_71024_bL().func_75115_e());
        assertEquals(10.0F, steve.func_110143_aJ());

        // Only a heal run inside HealContext.runAllowingHeal gets through: 10 + 2 = 12.
        HealContext.runAllowingHeal(() -> steve.heal(2.0F));
        assertEquals(12.0F, steve.func_110143_aJ());
        steve.addPotionEffect(Effects.field_76428_l);
        // Healing from the effect also passes: one point over 80 ticks, from 12 to 13.
        for (int i = 0; i < 80; i++) server.tick();
        assertEquals(13.0F, steve.func_110143_aJ());

        // A fresh world has the rule field_223600_c on. Turned off, saved and reloaded, it stays
        // off, so the mod sets it only once.
        assertTrue(server.getGameRules().func_223586_b(GameRules.field_223600_c));
        server.getGameRules().func_223585_a(GameRules.field_223600_c).func_223570_a(false, server);
        server.saveAll();
        MinecraftServer reloaded = new MinecraftServer(server.save, w -> { });
        assertFalse(reloaded.getGameRules().func_223586_b(GameRules.field_223600_c));
    }

    @Test
    void aKilledWitherDropsASoulWhoseEatingGrantsLastingFlight() {
        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.overworld();
        ServerPlayerEntity steve = server.login("Steve");
        ServerPlayerEntity builder = server.login("Builder");
        builder.creative = true;
        // The wither is killed with Steve as the killer, and its item drop is then found among the
        // world's entities.
        TestGame.kill(TestGame.spawn(world, EntityType.WITHER, 5, 70, 5), steve);
        ItemStack drop = null;
        for (Entity e : world.func_241136_z_()) if (e instanceof ItemEntity) drop = ((ItemEntity) e).getItem();
        assertTrue(drop.getItem() instanceof WitherSoulItem);

        // Calling func_77654_b directly finishes eating without the use animation, and it must
        // empty the stack.
        drop.getItem().func_77654_b(drop, world, steve);
        assertTrue(drop.func_190926_b(), "eaten");
        assertTrue(steve.field_71075_bZ.field_75101_c);
        // The flag must outlast a tick and a death with respawn, not just the moment of eating.
        server.tick();
        assertTrue(steve.field_71075_bZ.field_75101_c);
        steve.die(new DamageSource("fall", null));
        steve = server.respawn(steve);
        server.tick();
        assertTrue(steve.field_71075_bZ.field_75101_c);

        ItemStack soul = new ItemStack(PelviRia.WITHER_SOUL.get());
        soul.getItem().func_77654_b(soul, world, builder);
        // Eating the soul changes nothing for a creative player.
        assertFalse(builder.field_71075_bZ.field_75101_c, "creative players are left alone");

        ServerPlayerEntity veteran = server.login("Veteran");
        // A player who logs in holding only the timed key is converted on the next tick: the
        // boolean key is set and the timed key is removed.
        veteran.getPersistentData().func_74772_a("pelviria_wither_soul_flight_until", 12345L);
        server.tick();
        CompoundNBT data = veteran.getPersistentData();
        assertTrue(veteran.field_71075_bZ.field_75101_c);
        assertTrue(data.func_74767_n("pelviria_wither_soul_flight") && !data.func_74764_b("pelviria_wither_soul_flight_until"));

        List<ITextComponent> tooltip = new ArrayList<>();
        soul.getItem().func_77624_a(soul, world, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
        // Only the last tooltip line is checked, so any lines before it do not matter.
        assertEquals("Eat it to gain the power of flight for good", tooltip.get(tooltip.size() - 1).getString());
    }

    /**
     * Collects the mob entities whose persistent data passes func_186855_b for
     * RespawnPointManager.TAG_RESPAWN_ID.
     */
    private static List<Entity> tagged(ServerWorld world) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : world.func_241136_z_()) {
            if (e instanceof MobEntity && e.getPersistentData().func_186855_b(RespawnPointManager.TAG_RESPAWN_ID)) list.add(e);
        }
        return list;
    }
}

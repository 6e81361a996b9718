/*
 * Tests how kills pay souls, how deaths leave, halve or lose soul graves, how graves are retrieved
 * by breaking or by the owner sneaking over them, the setsouls command's checks, and SoulManager's
 * counters. Each test builds its own server and puts its players at separate x columns, so their
 * graves and blocks do not overlap.
 */
package com.pelviria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pelviria.network.ClientSoulsData;
import com.pelviria.registry.ModBlocks;
import com.pelviria.server.SoulGraves;
import com.pelviria.server.SoulManager;
import com.pelviria.server.SoulsData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

class SoulsTest {
    /**
     * A creature type with no line in the soul values file, used to check the default pay of 10.
     */
    private static final EntityType<MobEntity> UNLISTED = EntityType.register(new EntityType<>(
            new ResourceLocation("pelviria", "unlisted_beast"), EntityClassification.CREATURE, MobEntity::new, 10, -1, 0.2));
    private static Path gameDir;

    @BeforeAll
    static void load() {
        gameDir = TestGame.load();
    }

    private static ServerPlayerEntity playerAt(MinecraftServer server, String name, int x) {
        ServerPlayerEntity p = server.login(name);
        // Adding 0.5 puts the player at the centre of block column x, at y 64 and z 0.
        p.func_70107_b(x + 0.5, 64, 0.5);
        return p;
    }

    @Test
    void killsPayTheConfiguredSoulsTimesDifficultySquared() throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.overworld();
        ServerPlayerEntity steve = playerAt(server, "Steve", 0);

        TestGame.kill(TestGame.spawn(world, EntityType.ZOMBIE, 2, 64, 0), steve);
        assertEquals(120, SoulsData.get(steve));
        assertEquals(120, ClientSoulsData.getSouls());
        assertTrue(TestGame.frame().contains("+120"));
        // Using the default value also writes it out to the soul values file.
        assertTrue(Files.readAllLines(gameDir.resolve("config/pelviria/soul_values.cfg")).contains("minecraft:zombie=120"));

        MobEntity hard = TestGame.spawn(world, EntityType.ZOMBIE, 2, 64, 0);
        // A difficulty of 2.0 squares into the pay: 120 × 2² = 480, so the total reaches 600.
        hard.getPersistentData().func_74780_a("pelviria_difficulty", 2.0);
        TestGame.kill(hard, steve);
        assertEquals(120 + 480, SoulsData.get(steve));
        assertEquals("+480 souls (Difficulty: 2.0x)\n", TestGame.chat(steve));

        TestGame.kill(TestGame.spawn(world, EntityType.COW, 2, 64, 0), steve);
        TestGame.kill(TestGame.spawn(world, UNLISTED, 2, 64, 0), steve);
        // The cow pays 20 and the unlisted creature pays 10.
        assertEquals(600 + 20 + 10, SoulsData.get(steve));

        // A death with no killer in its damage source pays nobody.
        TestGame.spawn(world, EntityType.ZOMBIE, 2, 64, 0).die(new DamageSource("lava", null));
        assertEquals(630, SoulsData.get(steve));
    }

    @Test
    void deathLeavesAGraveAtTheFirstFreeTwoBlockSpotAndASecondDeathHalvesIt() throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.overworld();
        ServerPlayerEntity alex = playerAt(server, "Alex", 20);
        // Blocks at y 64 and 66 rule out both 64 and 65 as two-block spots, so the grave goes at
        // 67.
        world.func_175656_a(new BlockPos(20, 64, 0), Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(new BlockPos(20, 66, 0), Blocks.field_150348_b.func_176223_P());
        server.runCommand(server.consoleSource(), "setsouls Alex 7");

        alex.die(new DamageSource("fall", null));
        BlockPos grave = new BlockPos(20, 67, 0);
        assertTrue(world.func_180495_p(grave).func_203425_a(ModBlocks.SOUL_GRAVE.get()));
        assertTrue(TestGame.chat(alex).contains("Your lost souls are located at 20, 67, 0"));
        assertEquals(0, ClientSoulsData.getSouls());

        alex = server.respawn(alex);
        alex.func_70107_b(40.5, 64, 0.5);
        // The second death finds the grave still unclaimed and halves it with integer division: 7
        // keeps 3 and loses 4. With no souls on hand, no new grave is placed.
        alex.die(new DamageSource("fall", null));
        assertTrue(TestGame.chat(alex).contains("You permanently lost 4 souls (total lost: 4)"));
        assertFalse(world.func_180495_p(new BlockPos(40, 64, 0)).func_203425_a(ModBlocks.SOUL_GRAVE.get()), "no souls, no grave");

        alex = server.respawn(alex);
        alex.func_70107_b(40.5, 64, 0.5);
        // The third death halves it again: 3 keeps 1 and loses 2, so the total lost is 6.
        alex.die(new DamageSource("fall", null));
        assertTrue(TestGame.chat(alex).contains("You permanently lost 2 souls (total lost: 6)"));

        alex = server.respawn(alex);
        alex.breakBlock(grave);
        assertEquals(1, SoulsData.get(alex));

        BlockPos shared = new BlockPos(0, 200, 0);
        // A second put at the same spot replaces the first owner's grave. Halving for that owner
        // then finds nothing, and take returns the 8 of the new grave.
        SoulGraves.put(world.func_234923_W_(), shared, alex.func_110124_au(), 6);
        SoulGraves.put(world.func_234923_W_(), shared, UUID.randomUUID(), 8);
        assertEquals(0, SoulGraves.halveOutstandingFor(alex.func_110124_au()), "the spot is now another player's grave");
        assertEquals(8, SoulGraves.take(world.func_234923_W_(), shared).souls);
    }

    @Test
    void aDeathWithNoFreeSpotLosesTheSouls() throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.overworld();
        ServerPlayerEntity kim = playerAt(server, "Kim", 60);
        // Filling column 60 from y 64 to 73 leaves no free spot, so the souls are lost and the
        // balance is still cleared.
        for (int y = 64; y <= 73; y++) world.func_175656_a(new BlockPos(60, y, 0), Blocks.field_150348_b.func_176223_P());
        server.runCommand(server.consoleSource(), "setsouls Kim 50");
        kim.die(new DamageSource("fall", null));
        assertTrue(TestGame.chat(kim).contains("Your souls are permanently lost"));
        assertEquals(0, SoulsData.get(kim));
    }

    @Test
    void gravesPayTheBreakerOrTheSneakingOwnerAndExplosionsForfeitThem() throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.overworld();
        ServerPlayerEntity owner = playerAt(server, "Owner", 80);
        ServerPlayerEntity other = playerAt(server, "Other", 90);

        server.runCommand(server.consoleSource(), "setsouls Owner 100");
        owner.die(new DamageSource("fall", null));
        owner = server.respawn(owner);
        // Any player who breaks the grave receives its souls, and the block is cleared.
        other.breakBlock(new BlockPos(80, 64, 0));
        assertEquals(100, SoulsData.get(other));
        assertTrue(world.func_175623_d(new BlockPos(80, 64, 0)));

        server.runCommand(server.consoleSource(), "setsouls Owner 60");
        owner.func_70107_b(100.5, 64, 0.5);
        owner.die(new DamageSource("fall", null));
        owner = server.respawn(owner);
        other.func_70107_b(100.5, 64, 0.5);
        // Standing over a grave and sneaking pays only its owner.
        other.setCrouching(true);
        server.tick();
        assertEquals(100, SoulsData.get(other), "a sneaking stranger takes nothing");
        owner.func_70107_b(100.5, 64, 0.5);
        owner.setCrouching(true);
        server.tick();
        assertEquals(60, SoulsData.get(owner));
        assertTrue(world.func_175623_d(new BlockPos(100, 64, 0)));
        String hud = TestGame.frame();
        assertTrue(hud.contains("+60") && hud.contains("SOULS RETRIEVED"), hud);

        server.runCommand(server.consoleSource(), "setsouls Owner 30");
        owner.func_70107_b(120.5, 64, 0.5);
        owner.setCrouching(false);
        owner.die(new DamageSource("fall", null));
        owner = server.respawn(owner);
        // An explosion at the grave forfeits it. A grave block placed afterwards has no record, so
        // it breaks normally and pays nothing.
        world.explode(new BlockPos(120, 64, 0), 1);
        world.func_175656_a(new BlockPos(120, 64, 0), ModBlocks.SOUL_GRAVE.get().func_176223_P());
        assertTrue(owner.breakBlock(new BlockPos(120, 64, 0)), "an unknown grave breaks normally");
        assertEquals(0, SoulsData.get(owner));
    }

    @Test
    void setSoulsNeedsLevelTwoAKnownPlayerAndNoNegativeAmount() throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerPlayerEntity op = playerAt(server, "Op", 140);
        ServerPlayerEntity target = playerAt(server, "Target", 141);

        // The sources are made at permission levels 2 and 0; only level 2 may run the command.
        server.runCommand(server.commandSourceOf(op, 2), "setsouls Target 250");
        assertEquals(250, SoulsData.get(target));
        assertTrue(TestGame.chat(op).contains("Set souls of Target to 250"));

        assertThrows(CommandSyntaxException.class, () -> server.runCommand(server.commandSourceOf(target, 0), "setsouls Target 999"));
        assertThrows(CommandSyntaxException.class, () -> server.runCommand(server.commandSourceOf(op, 2), "setsouls Target -5"));
        assertThrows(CommandSyntaxException.class, () -> server.runCommand(server.commandSourceOf(op, 2), "setsouls Nobody 5"));
        // None of the failing commands changed the balance set first.
        assertEquals(250, SoulsData.get(target));
    }

    @Test
    void soulManagerKeepsACountPerPlayerThatNeverDrops() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayerEntity a = playerAt(server, "Counter", 160);
        ServerPlayerEntity b = playerAt(server, "Other", 161);
        assertEquals(0, SoulManager.getSouls(a));
        // addSouls returns the new total, and a negative amount is ignored, so the count stays at
        // 30.
        assertEquals(30, SoulManager.addSouls(a, 30));
        assertEquals(30, SoulManager.addSouls(a, -10));
        // Counts are kept per player, so another player still reads 0.
        assertEquals(0, SoulManager.getSouls(b));
    }
}

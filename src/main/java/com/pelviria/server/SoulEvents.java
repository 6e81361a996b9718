/*
 * Server-side Forge handlers that run the soul economy. Killing a mob that has a soul value
 * credits the killer, scaled by the difficulty stored on the mob. A player's own death moves all
 * carried souls into a grave block tracked by SoulGraves. Breaking a tracked grave pays its souls
 * to the breaker, while an explosion only erases the record. The login, clone and respawn handlers
 * copy and re-apply PlayerStats and soul data and resync the client, and a stored campfire
 * position replaces the vanilla respawn point. Each handler ignores non-server worlds or
 * non-server players.
 */
package com.pelviria.server;

import com.pelviria.PelviRia;
import com.pelviria.network.EstusCountUpdateS2CPacket;
import com.pelviria.network.ModMessages;
import com.pelviria.network.ResetEstusS2CPacket;
import com.pelviria.network.SoulsGainS2CPacket;
import com.pelviria.network.SoulsSyncS2CPacket;
import com.pelviria.network.StatsSyncS2CPacket;
import com.pelviria.registry.ModBlocks;

import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pelviria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SoulEvents {

    private SoulEvents() {}

    /* ---------- MOB DEATH ---------- */

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity dead = event.getEntityLiving();
        // This is the entity the kill is attributed to, which can be indirect, such as the shooter
        // of an arrow. It can also be null, and the instanceof test further down treats null as
        // having no player killer.
        Entity source = event.getSource().func_76346_g();

        // Client-side deaths are ignored, so souls, drops and graves are handled by the server
        // only.
        if (!(dead.field_70170_p instanceof ServerWorld)) return;
        ServerWorld level = (ServerWorld) dead.field_70170_p;

        // Drop Wither Soul on Wither death
        if (dead instanceof WitherEntity) {
            ItemEntity drop = new ItemEntity(level, dead.func_226277_ct_(), dead.func_226278_cu_(), dead.func_226281_cx_(),
                    new ItemStack(PelviRia.WITHER_SOUL.get()));
            // Gives the dropped Wither Soul the default pickup delay before it is spawned at the
            // Wither's position.
            drop.func_174869_p();
            level.func_217376_c(drop);
        }

        // HANDLE PLAYER DEATH
        if (dead instanceof ServerPlayerEntity) {
            ServerPlayerEntity dyingPlayer = (ServerPlayerEntity) dead;
            // Read before anything is zeroed, because this is the amount the new grave will hold.
            int lost = SoulsData.get(dyingPlayer);

            // Permanently lose half of any previously outstanding (not yet reclaimed) grave
            int halvedLoss = SoulGraves.halveAllOutstandingFor(dyingPlayer.func_110124_au());
            if (halvedLoss > 0) {
                // addLost returns the running lifetime loss that the chat message shows.
                int totalLost = SoulsData.addLost(dyingPlayer, halvedLoss);
                dyingPlayer.func_145747_a(new StringTextComponent("You permanently lost " + halvedLoss + " souls (total lost: " + totalLost + ")"), Util.field_240973_b_);
            }

            // With nothing carried, no grave is created and no sync packet is sent.
            if (lost > 0) {
                // Set this player's current souls to 0
                SoulsData.set(dyingPlayer, 0);

                // Find air near death position to place a grave
                BlockPos gravePos = findGravePos(level, dyingPlayer.func_233580_cy_());
                // A null position means findGravePos found no two-block air gap, so the souls are
                // already zeroed and are recorded nowhere.
                if (gravePos != null) {
                    // Track in registry
                    SoulGraves.put(level.func_234923_W_(), gravePos, dyingPlayer.func_110124_au(), lost);
                    // Place the grave block
                    level.func_175656_a(gravePos, ModBlocks.SOUL_GRAVE.get().func_176223_P());
                    // Inform the player of exact coordinates
                    dyingPlayer.func_145747_a(new StringTextComponent(
                            "Your lost souls are located at " +
                                    gravePos.func_177958_n() + ", " + gravePos.func_177956_o() + ", " + gravePos.func_177952_p()
                    ), Util.field_240973_b_);
                } else {
                    // No free spot found; the souls are gone for good
                    dyingPlayer.func_145747_a(new StringTextComponent("Your souls are permanently lost"), Util.field_240973_b_);
                }

                // Sync zeroed count to the dying player
                ModMessages.sendToPlayer(dyingPlayer, new SoulsSyncS2CPacket(0));
            }

            // Returning here means a player's death never credits souls to whoever killed them.
            return; // done handling player death
        }

        // HANDLE MOB DEATH FOR PLAYER KILLERS
        if (!(source instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) source;

        // Get base soul value from SoulValues registry
        int baseGained = SoulValues.getFor(dead.func_200600_R());
        // Entity types without a positive soul value give nothing and trigger no packets.
        if (baseGained <= 0) return;

        // Get difficulty multiplier from mob's NBT
        double difficultyMultiplier = 1.0;
        // Only MobEntity instances are checked for a stored pelviria_difficulty value, and other
        // living entities keep a multiplier of 1.0.
        if (dead instanceof MobEntity) {
            CompoundNBT data = dead.getPersistentData();
            if (data.func_74764_b("pelviria_difficulty")) {
                difficultyMultiplier = data.func_74769_h("pelviria_difficulty");
            }
        }

        // Calculate final soul value with quadratic scaling for difficulty
        int gained = (int) Math.round(baseGained * difficultyMultiplier * difficultyMultiplier);

        // The gained amount above is the base value times the square of the multiplier, rounded.
        // Base 10 at 1.5 gives 22.5, which rounds to 23, and at 0.5 it gives 2.5, which rounds to
        // 3. add returns the new total, which is sent as-is so the client need not recompute it.
        int total = SoulsData.add(player, gained);

        // Sync soul count to client
        ModMessages.sendToPlayer(player, new SoulsSyncS2CPacket(total));

        // Send soul gain feedback
        ModMessages.sendToPlayer(player, new SoulsGainS2CPacket(gained, false));

        // Send message about difficulty if it's notable
        if (difficultyMultiplier > 1.0) {
            // Only multipliers above 1.0 produce a chat line, and the multiplier is shown with one
            // decimal place.
            player.func_145747_a(new StringTextComponent("+" + gained + " souls (Difficulty: " +
                    String.format("%.1f", difficultyMultiplier) + "x)"), Util.field_240973_b_);
        }
    }

    /**
     * The affected-block list is read before those blocks are destroyed, so a grave can still be
     * recognised by its block state here.
     */
    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        if (!(event.getWorld() instanceof ServerWorld)) return;
        ServerWorld level = (ServerWorld) event.getWorld();
        for (BlockPos pos : event.getAffectedBlocks()) {
            // take removes both the grave entry and the owner index without paying anyone, so the
            // souls stored there vanish.
            if (level.func_180495_p(pos).func_203425_a(ModBlocks.SOUL_GRAVE.get())) {
                // Just drop the grave's mapping; its souls are lost
                SoulGraves.take(level.func_234923_W_(), pos);
            }
        }
    }

    /**
     * Scans straight up from the death position, with dy from 0 to 8, for the first spot where the
     * block and the one above it are both air. It returns an immutable copy because the cursor is
     * reused. Y is clamped to 0..255, so a death at y 250 tests 250 through 255 and then keeps
     * retesting 255.
     */
    private static BlockPos findGravePos(ServerWorld level, BlockPos around) {
        // Try a few nearby air blocks above/current level
        BlockPos.Mutable cursor = new BlockPos.Mutable(around.func_177958_n(), around.func_177956_o(), around.func_177952_p());
        for (int dy = 0; dy <= 8; dy++) {
            int y = Math.max(0, Math.min(255, around.func_177956_o() + dy));
            cursor.func_181079_c(around.func_177958_n(), y, around.func_177952_p());
            if (level.func_175623_d(cursor) && level.func_175623_d(cursor.func_177984_a())) {
                return cursor.func_185334_h();
            }
        }
        return null; // can't find a safe spot
    }

    /* ---------- PLAYER LIFECYCLE ---------- */

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Login never resets flasks or health. It only enforces base stats, reapplies them and
        // resyncs the client.
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            initializePlayerState((ServerPlayerEntity) event.getPlayer(), false);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
            // Stats are applied and health refilled before the campfire teleport, so the player
            // arrives with those already in place.
            initializePlayerState(player, true);
            applyCampfireRespawn(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Forge fires Clone whenever a player entity is recreated, including a death respawn and a
        // return from the End. Both the old and new entities must be server players.
        if (!(event.getPlayer() instanceof ServerPlayerEntity) || !(event.getOriginal() instanceof ServerPlayerEntity)) return;

        ServerPlayerEntity newPlayer = (ServerPlayerEntity) event.getPlayer();
        ServerPlayerEntity oldPlayer = (ServerPlayerEntity) event.getOriginal();

        // Carried souls are copied as they are. After a death, onLivingDeath has already set them
        // to 0 whenever the player carried any.
        SoulsData.set(newPlayer, SoulsData.get(oldPlayer));
        // Lifetime loss is added onto whatever the new entity already holds rather than
        // overwriting it.
        SoulsData.addLost(newPlayer, SoulsData.getLostTotal(oldPlayer));
        // Stats and the campfire spawn are copied here, so the later respawn handling sees them on
        // the new entity.
        copyPersistentStats(oldPlayer, newPlayer);
        WitherSoulFlightHandler.copyFlightData(oldPlayer, newPlayer);
        StatsApplier.applyAll(newPlayer);
    }

    private static void initializePlayerState(ServerPlayerEntity player, boolean resetFlasks) {
        // Clearing the vanilla respawn first means a bed or anchor spawn is discarded whenever a
        // campfire spawn is stored.
        clearVanillaRespawnIfUsingCampfire(player);
        // Stats are floored to 1 before applyAll, so the stats are never applied from a level
        // below 1.
        ensureBaseStats(player);
        if (resetFlasks) {
            // Reset flask containers
            PlayerStats.resetFlaskCharges(player);
        }

        // Apply all stats
        StatsApplier.applyAll(player);

        // Sync data to client
        syncPlayerState(player);

        // Reset health and refill estus
        if (resetFlasks) {
            // Health is set after applyAll, so the refill uses whatever max health exists once the
            // stats are applied.
            player.func_70606_j(player.func_110138_aP());
            ModMessages.sendToPlayer(player, new ResetEstusS2CPacket());
        }

        // Wither-soul flight is reapplied last, after the stat and health changes.
        WitherSoulFlightHandler.applyIfActive(player);
    }

    /**
     * Raises each of the four stats to 1 when it is below 1, and leaves values at or above 1
     * unchanged.
     */
    private static void ensureBaseStats(ServerPlayerEntity player) {
        if (PlayerStats.getVitality(player) < 1) {
            PlayerStats.setVitality(player, 1);
        }
        if (PlayerStats.getStrength(player) < 1) {
            PlayerStats.setStrength(player, 1);
        }
        if (PlayerStats.getEndurance(player) < 1) {
            PlayerStats.setEndurance(player, 1);
        }
        if (PlayerStats.getFlaskLevel(player) < 1) {
            PlayerStats.setFlaskLevel(player, 1);
        }
    }

    /**
     * Sends three packets: the soul count, the three core stats, and the current flask charges.
     * Flask level is not sent.
     */
    private static void syncPlayerState(ServerPlayerEntity player) {
        ModMessages.sendToPlayer(player, new SoulsSyncS2CPacket(SoulsData.get(player)));
        ModMessages.sendToPlayer(player, new StatsSyncS2CPacket(
                PlayerStats.getVitality(player),
                PlayerStats.getStrength(player),
                PlayerStats.getEndurance(player)
        ));
        ModMessages.sendToPlayer(player, new EstusCountUpdateS2CPacket(PlayerStats.getFlaskCharges(player)));
    }

    private static void copyPersistentStats(ServerPlayerEntity src, ServerPlayerEntity dst) {
        PlayerStats.setVitality(dst, PlayerStats.getVitality(src));
        PlayerStats.setStrength(dst, PlayerStats.getStrength(src));
        PlayerStats.setEndurance(dst, PlayerStats.getEndurance(src));
        PlayerStats.setFlaskLevel(dst, PlayerStats.getFlaskLevel(src));
        PlayerStats.setFlaskCharges(dst, PlayerStats.getFlaskCharges(src));

        // The campfire keys are copied only when the dimension key exists, which is the same
        // marker that every campfire check in this class tests.
        if (src.getPersistentData().func_74764_b(RestingHandler.CAMPFIRE_RESPAWN_DIM)) {
            dst.getPersistentData().func_74768_a(RestingHandler.CAMPFIRE_RESPAWN_X,
                    src.getPersistentData().func_74762_e(RestingHandler.CAMPFIRE_RESPAWN_X));
            dst.getPersistentData().func_74768_a(RestingHandler.CAMPFIRE_RESPAWN_Y,
                    src.getPersistentData().func_74762_e(RestingHandler.CAMPFIRE_RESPAWN_Y));
            dst.getPersistentData().func_74768_a(RestingHandler.CAMPFIRE_RESPAWN_Z,
                    src.getPersistentData().func_74762_e(RestingHandler.CAMPFIRE_RESPAWN_Z));
            dst.getPersistentData().func_74778_a(RestingHandler.CAMPFIRE_RESPAWN_DIM,
                    src.getPersistentData().func_74779_i(RestingHandler.CAMPFIRE_RESPAWN_DIM));
        }
    }

    private static void applyCampfireRespawn(ServerPlayerEntity player) {
        if (!player.getPersistentData().func_74764_b(RestingHandler.CAMPFIRE_RESPAWN_DIM)) {
            return;
        }

        // The stored dimension string is parsed as a ResourceLocation to find the target world. An
        // unknown or unloaded dimension leaves the player wherever the normal respawn placed them.
        RegistryKey<World> dimension = RegistryKey.func_240903_a_(
                Registry.field_239699_ae_,
                new ResourceLocation(player.getPersistentData().func_74779_i(RestingHandler.CAMPFIRE_RESPAWN_DIM))
        );
        ServerWorld targetWorld = player.field_71133_b.func_71218_a(dimension);
        if (targetWorld == null) {
            return;
        }

        BlockPos campfirePos = new BlockPos(
                player.getPersistentData().func_74762_e(RestingHandler.CAMPFIRE_RESPAWN_X),
                player.getPersistentData().func_74762_e(RestingHandler.CAMPFIRE_RESPAWN_Y),
                player.getPersistentData().func_74762_e(RestingHandler.CAMPFIRE_RESPAWN_Z)
        );
        BlockPos respawnPos = findCampfireRespawnPos(targetWorld, campfirePos);
        // With no acceptable candidate the player is only warned, and the stored campfire keys
        // remain.
        if (respawnPos == null) {
            player.func_145747_a(new StringTextComponent("Your campfire respawn is no longer safe."), Util.field_240973_b_);
            return;
        }

        // The vanilla spawn is cleared again just before teleporting, using the player's current
        // world as the dimension.
        clearVanillaRespawnIfUsingCampfire(player);
        // Moves the player to the block centre, adding 0.5 to x and z, with the feet at the
        // candidate block. The connection is then given the same location so the client's position
        // matches. Fall distance is reset so the move causes no fall damage.
        player.func_200619_a(targetWorld, respawnPos.func_177958_n() + 0.5, respawnPos.func_177956_o(), respawnPos.func_177952_p() + 0.5, player.field_70177_z, player.field_70125_A);
        player.field_71135_a.func_147364_a(respawnPos.func_177958_n() + 0.5, respawnPos.func_177956_o(), respawnPos.func_177952_p() + 0.5, player.field_70177_z, player.field_70125_A);
        player.field_70143_R = 0.0F;
    }

    private static void clearVanillaRespawnIfUsingCampfire(ServerPlayerEntity player) {
        if (player.getPersistentData().func_74764_b(RestingHandler.CAMPFIRE_RESPAWN_DIM)) {
            // Sets the respawn point to null in the player's current dimension, not forced and
            // without a chat message.
            player.func_242111_a(player.field_70170_p.func_234923_W_(), null, player.field_70177_z, false, false);
        }
    }

    private static BlockPos findCampfireRespawnPos(ServerWorld level, BlockPos campfirePos) {
        // Candidates are tried in order: directly above the campfire, then the four sides at
        // campfire level, then the same four one block higher, then two blocks out on each side at
        // campfire level. The first one that passes isSafeRespawnPos is returned.
        BlockPos[] candidates = new BlockPos[] {
                campfirePos.func_177984_a(),
                campfirePos.func_177978_c(),
                campfirePos.func_177968_d(),
                campfirePos.func_177974_f(),
                campfirePos.func_177976_e(),
                campfirePos.func_177978_c().func_177984_a(),
                campfirePos.func_177968_d().func_177984_a(),
                campfirePos.func_177974_f().func_177984_a(),
                campfirePos.func_177976_e().func_177984_a(),
                campfirePos.func_177964_d(2),
                campfirePos.func_177970_e(2),
                campfirePos.func_177965_g(2),
                campfirePos.func_177985_f(2)
        };

        for (BlockPos candidate : candidates) {
            if (isSafeRespawnPos(level, candidate)) {
                return candidate;
            }
        }
        return null;
    }

    private static boolean isSafeRespawnPos(ServerWorld level, BlockPos pos) {
        // A spot is accepted when it and the block above it are air and the block below is not
        // air, which gives two blocks of headroom on a solid floor.
        return level.func_175623_d(pos)
                && level.func_175623_d(pos.func_177984_a())
                && !level.func_180495_p(pos.func_177977_b()).func_196958_f();
    }

    /* ---------- GRAVE RETRIEVAL ---------- */

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Any break that is not by a server player in a server world is ignored before the block
        // type is even checked.
        if (!(event.getWorld() instanceof ServerWorld) || !(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerWorld level = (ServerWorld) event.getWorld();
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        if (!event.getState().func_203425_a(ModBlocks.SOUL_GRAVE.get())) return;

        BlockPos pos = event.getPos();
        // take does not compare the owner with the breaker, so whichever player breaks a tracked
        // grave receives its souls.
        SoulGraves.Entry entry = SoulGraves.take(level.func_234923_W_(), pos);
        // An untracked or empty grave breaks normally, and an empty entry has already been removed
        // by take.
        if (entry == null || entry.souls <= 0) {
            // No souls stored here; let the block break normally
            return;
        }

        // Cancel normal drop and break our block
        event.setCanceled(true);
        // Because the event is cancelled, the block is replaced with air here, and no normal drops
        // occur.
        level.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());

        // Award souls + sync
        int total = SoulsData.add(player, entry.souls);
        // The total comes from add, as it does for kills. The gain packet that follows is flagged
        // true, whereas kill gains send false.
        ModMessages.sendToPlayer(player, new SoulsSyncS2CPacket(total));

        // golden/yellow HUD notification for recovered souls
        ModMessages.sendToPlayer(player, new SoulsGainS2CPacket(entry.souls, true));
    }

    /* ---------- WORLD LOADING ---------- */

    /**
     * Ensure biome difficulties are calculated when world loads.
     */
    @SubscribeEvent
    public static void onWorldLoad(WorldEvent.Load event) {
        if (!(event.getWorld() instanceof ServerWorld)) return;

        ServerWorld level = (ServerWorld) event.getWorld();
        // Load fires for each dimension, and each call checks the manager returned for that level.
        // Calculation runs only when that manager holds no chunk difficulties yet.
        BiomeDifficultyManager manager = BiomeDifficultyManager.get(level);

        // Calculate biome difficulties if not already done
        if (manager.getAllChunkDifficulties().isEmpty()) {
            manager.calculateBiomeDifficulties(level);
        }
    }
}

/*
 * Turns an empty main-hand right click on a lit campfire into a rest on the server. Resting fully
 * heals the player, stores the campfire in the player's persistent data, clears the vanilla
 * respawn point in that dimension and opens a 40-tick rest window in RestingManager. It then
 * respawns placed mobs in loaded chunks, refills flask charges and sends the client packets for
 * the charge count, the fade and the reset. The click is then cancelled, so the campfire's own
 * interaction does not run.
 */
package com.pelviria.server;

import com.pelviria.network.EstusCountUpdateS2CPacket;
import com.pelviria.network.ModMessages;
import com.pelviria.network.ResetEstusS2CPacket;
import com.pelviria.network.StartFadeS2CPacket;

import net.minecraft.block.BlockState;
import net.minecraft.block.CampfireBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pelviria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RestingHandler {
    private RestingHandler() {}

    // Campfire respawn data keys
    static final String CAMPFIRE_RESPAWN_X = "pelviria_campfire_respawn_x";
    static final String CAMPFIRE_RESPAWN_Y = "pelviria_campfire_respawn_y";
    static final String CAMPFIRE_RESPAWN_Z = "pelviria_campfire_respawn_z";
    static final String CAMPFIRE_RESPAWN_DIM = "pelviria_campfire_respawn_dim";

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock evt) {
        PlayerEntity p = evt.getPlayer();
        // Events on the client carry a non-server player and are ignored, so all of the state
        // below changes only on the server.
        if (!(p instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) p; // server side only
        // Right-click events fire once per hand. The main-hand check keeps the off-hand event from
        // resting a second time.
        if (evt.getHand() != Hand.MAIN_HAND) return;
        ItemStack held = player.func_184614_ca();
        if (!held.func_190926_b()) return; // require empty hand
        BlockPos pos = evt.getPos();
        BlockState state = player.field_70170_p.func_180495_p(pos);
        // The state must be a CampfireBlock and must also have the lit property set to true. An
        // unlit campfire falls through, and the click goes on as normal.
        if (state.func_177230_c() instanceof CampfireBlock && state.func_235901_b_(CampfireBlock.field_220101_b) && state.func_177229_b(CampfireBlock.field_220101_b)) {
            // It is a lit campfire
            // 1) Rest: heal + respawn set
            player.func_70606_j(player.func_110138_aP());
            // Store campfire respawn data
            storeCampfireRespawn(player, pos, player.field_70170_p.func_234923_W_());
            // Clear the vanilla respawn position (null position) in this dimension
            player.func_242111_a(player.field_70170_p.func_234923_W_(), null, player.field_70177_z, false, false);
            // 2) Short rest animation window (server-side state)
            RestingManager.startRest(player, 40); // ~2 seconds
            // 3) Respawn placed mobs in loaded chunks
            if (player.field_70170_p instanceof ServerWorld) {
                ServerWorld level = (ServerWorld) player.field_70170_p;
                // Uses the player's current world, so only respawn points in this dimension's
                // loaded chunks are refreshed.
                RespawnPointManager.respawnInLoadedChunks(level, RespawnPointManager.get(level));
            }
            // 4) Reset flask charges and sync HUD
            PlayerStats.resetFlaskCharges(player);
            // Sends the count read back after the reset, so the client shows whatever value
            // PlayerStats ends up with.
            ModMessages.sendToPlayer(player, new EstusCountUpdateS2CPacket(PlayerStats.getFlaskCharges(player)));
            // 5) Send animation start
            ModMessages.sendToPlayer(player, new StartFadeS2CPacket(2000));
            // The 2000 ms fade sent just before this matches the 40-tick rest at 20 ticks per
            // second.
            ModMessages.sendToPlayer(player, new ResetEstusS2CPacket());
            // 6) Consume the click
            evt.setCanceled(true);
            // Together with the cancel, this reports the click as handled.
            evt.setCancellationResult(ActionResultType.SUCCESS);
        }
    }

    /**
     * Overwrites any earlier campfire, so only the latest rest is kept. The dimension is stored as
     * its registry name string.
     */
    static void storeCampfireRespawn(ServerPlayerEntity player, BlockPos pos, RegistryKey<World> dimension) {
        player.getPersistentData().func_74768_a(CAMPFIRE_RESPAWN_X, pos.func_177958_n());
        player.getPersistentData().func_74768_a(CAMPFIRE_RESPAWN_Y, pos.func_177956_o());
        player.getPersistentData().func_74768_a(CAMPFIRE_RESPAWN_Z, pos.func_177952_p());
        player.getPersistentData().func_74778_a(CAMPFIRE_RESPAWN_DIM, dimension.func_240901_a_().toString());
    }
}

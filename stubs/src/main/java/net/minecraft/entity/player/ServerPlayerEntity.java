// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

public class ServerPlayerEntity extends PlayerEntity {
    public final MinecraftServer field_71133_b;
    public ServerPlayNetHandler field_71135_a;
    public RegistryKey<World> respawnDimension = World.OVERWORLD;
    public BlockPos respawnPosition;

    public ServerPlayerEntity(MinecraftServer server, ServerWorld world, GameProfile profile) {
        super(world, profile);
        this.field_71133_b = server;
    }

    public ServerWorld func_71121_q() {
        return (ServerWorld) field_70170_p;
    }

    public void func_200619_a(ServerWorld world, double x, double y, double z, float yaw, float pitch) {
        if (world != field_70170_p) {
            field_70170_p.removeEntity(this);
            field_70170_p = world;
            world.func_217376_c(this);
        }
        func_70107_b(x, y, z);
        field_70177_z = yaw;
        field_70125_A = pitch;
    }

    /** A null position clears the respawn point, which then falls back to the overworld's spawn. */
    public void func_242111_a(RegistryKey<World> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        // The angle, forced and sendMessage arguments are ignored here. The host keeps the angle
        // and forced flag, and can post a chat message.
        respawnPosition = pos;
        respawnDimension = pos == null ? World.OVERWORLD : dimension;
    }

    @Override
    public void func_145747_a(ITextComponent text, UUID sender) {
        field_71135_a.chat.add(text);
    }

    /** One game tick of the player between the two PlayerTickEvents: food, natural healing, blocks it stands in. */
    public void tickPlayer() {
        func_71024_bL().tick(this);
        BlockPos pos = func_233580_cy_();
        BlockState state = field_70170_p.func_180495_p(pos);
        if (!state.func_196958_f()) state.func_177230_c().func_196262_a(state, field_70170_p, pos, this);
    }

    /** Breaking a block: BreakEvent first; a cancelled break leaves the world to the handler. */
    public boolean breakBlock(BlockPos pos) {
        BlockState state = field_70170_p.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(field_70170_p, pos, state, this))) return false;
        field_70170_p.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
        return true;
    }

    /** A right click on a block, posted for the main hand and then, if nothing took it, the off hand. */
    public ActionResultType rightClickBlock(BlockPos pos) {
        for (Hand hand : Hand.values()) {
            PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, hand, pos);
            if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        }
        return ActionResultType.PASS;
    }
}

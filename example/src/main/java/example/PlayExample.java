/*
 * Scripts a short session: it loads the mod for the client side from a game directory under
 * target, starts a server with one player, then has him kill two mobs, die, respawn and break a
 * block. After each stage it prints the rendered HUD text, and at the end it prints his chat. The
 * two helpers share no state.
 */
package example;

import java.nio.file.Path;
import java.nio.file.Paths;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * Plays the host: loads the mod through the stand-in as Forge does, starts a single-player world
 * and logs Steve in, who kills a zombie and a cow, dies, respawns and breaks his soul grave.
 */
public final class PlayExample {
    private PlayExample() {}

    public static void main(String[] args) {
        Path gameDir = Paths.get("target", "example-game");
        ModLoader.load(gameDir, Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.overworld();
        ServerPlayerEntity steve = server.login("Steve");

        kill(world, EntityType.ZOMBIE, steve);
        kill(world, EntityType.COW, steve);
        System.out.println("After a zombie and a cow, the HUD shows: " + hud());

        steve.die(new DamageSource("fall", null));
        // The position is read before respawning because respawn returns the player object that is
        // used from then on.
        BlockPos grave = steve.func_233580_cy_();
        steve = server.respawn(steve);
        System.out.println("After dying, the HUD shows: " + hud());

        steve.breakBlock(grave);
        System.out.println("After breaking the grave, the HUD shows: " + hud());
        System.out.println("Steve's chat:");
        for (ITextComponent line : steve.field_71135_a.chat) System.out.println("  " + line.getString());
    }

    private static void kill(ServerWorld world, EntityType<MobEntity> type, ServerPlayerEntity killer) {
        MobEntity mob = type.func_200721_a(world);
        // The mob is placed two blocks along x from the killer, at his y and z.
        mob.func_70107_b(killer.func_226277_ct_() + 2, killer.func_226278_cu_(), killer.func_226281_cx_());
        world.func_217376_c(mob);
        // Naming the killer in the damage source is what credits the kill to him.
        mob.die(new DamageSource("player", killer));
    }

    private static String hud() {
        MatrixStack frame = Minecraft.func_71410_x().renderFrame(0, 0);
        StringBuilder sb = new StringBuilder();
        // The separator goes only between entries: texts A and B give "A | B", and no texts give
        // an empty string.
        for (MatrixStack.Text t : frame.texts) sb.append(sb.length() == 0 ? "" : " | ").append(t.text);
        return sb.toString();
    }
}

/*
 * Registers two commands on the server. setsouls, for permission level 2, sets a target player's
 * souls and sends the value to that player's client. souls getBiomeLevel reports the biome
 * difficulty multiplier at the source's position. If no difficulty is found for that spot, it runs
 * the calculation and looks again once.
 */
package com.pelviria.server;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.pelviria.network.ModMessages;
import com.pelviria.network.SoulsSyncS2CPacket;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pelviria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SoulCommands {
    private SoulCommands() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.func_197057_a("setsouls")
            .requires(src -> src.func_197034_c(2)) // op level 2
            .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                .then(Commands.func_197056_a("amount", IntegerArgumentType.integer(0))
                    .executes(ctx -> setSouls(ctx.getSource(), EntityArgument.func_197089_d(ctx, "player"), IntegerArgumentType.getInteger(ctx, "amount")))
                )
            )
        );

        // There is no requires clause, so any command source may run this.
        event.getDispatcher().register(
            Commands.func_197057_a("souls")
                .then(Commands.func_197057_a("getBiomeLevel")
                    .executes(ctx -> getBiomeLevel(ctx.getSource()))
                )
        );
    }

    private static int setSouls(CommandSource source, ServerPlayerEntity target, int amount) {
        SoulsData.set(target, amount);
        ModMessages.sendToPlayer(target, new SoulsSyncS2CPacket(amount));
        // The true flag also sends this feedback to other operators and the server log.
        source.func_197030_a(new StringTextComponent("Set souls of " + target.func_146103_bH().getName() + " to " + amount), true);
        // Returns 1 as the command's success count.
        return 1;
    }

    private static int getBiomeLevel(CommandSource source) {
        ServerWorld level = source.func_197023_e();
        // The source's exact position is floored to the block that contains it.
        BlockPos pos = new BlockPos(source.func_197036_d());
        BiomeDifficultyManager manager = BiomeDifficultyManager.get(level);
        Double diff = manager.getBiomeDifficultyAt(level, pos);
        if (diff == null) {
            // The full calculation runs only when the first lookup misses; if the second lookup
            // also misses, the message says "unknown".
            manager.calculateBiomeDifficulties(level);
            diff = manager.getBiomeDifficultyAt(level, pos);
        }
        source.func_197030_a(new StringTextComponent("Difficulty here: " + (diff == null ? "unknown" : (diff + "x"))), false);
        return 1;
    }
}

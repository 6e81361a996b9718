// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.command.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

/** One online player by name. */
public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument func_197096_c() {
        return new EntityArgument();
    }

    public static ServerPlayerEntity func_197089_d(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        // This takes names only, while Minecraft's argument also parses selectors such as @p.
        String playerName = context.getArgument(name, String.class);
        for (ServerPlayerEntity p : context.getSource().getServer().getPlayers()) {
            if (p.func_146103_bH().getName().equals(playerName)) return p;
        }
        throw new CommandSyntaxException("No player was found");
    }

    @Override
    public String parse(String word) {
        return word;
    }
}

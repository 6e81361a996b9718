// Stand-in for Brigadier (the command library Minecraft 1.16.5 ships), written for this mod: not its code.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}

// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;
    private Path absolute;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path gameDir) {
        // No folder is created here, unlike FML, which creates the config folder.
        for (FMLPaths p : values()) p.absolute = gameDir.resolve(p.relative).toAbsolutePath().normalize();
    }

    public Path get() {
        return absolute;
    }
}

// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The single-player server: an overworld whose spawn chunks load before WorldEvent.Load, players
 * logging in, dying and respawning, game ticks, commands, and a save (a map of NBT) that a new
 * server given the same map reads back.
 */
public class MinecraftServer {
    public static final int SPAWN_CHUNK_RADIUS = 11;
    public final Map<String, CompoundNBT> save;
    private final GameRules gameRules = new GameRules();
    private final Map<RegistryKey<World>, ServerWorld> worlds = new LinkedHashMap<>();
    private final List<ServerPlayerEntity> players = new ArrayList<>();
    private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        this(new HashMap<>(), world -> { });
    }

    /** The generator shapes the overworld (terrain, biomes, spawn, more loaded chunks) before it loads. */
    public MinecraftServer(Map<String, CompoundNBT> save, Consumer<ServerWorld> generator) {
        this.save = save;
        if (save.containsKey("level")) gameRules.read(save.get("level"));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        ServerWorld overworld = new ServerWorld(this, World.OVERWORLD, 20210115L, new BlockPos(0, 64, 0), save);
        worlds.put(World.OVERWORLD, overworld);
        generator.accept(overworld);
        ChunkPos spawn = new ChunkPos(overworld.func_241135_u_());
        for (int dx = -SPAWN_CHUNK_RADIUS; dx <= SPAWN_CHUNK_RADIUS; dx++)
            for (int dz = -SPAWN_CHUNK_RADIUS; dz <= SPAWN_CHUNK_RADIUS; dz++)
                overworld.func_212866_a_(spawn.field_77276_a + dx, spawn.field_77275_b + dz);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(overworld));
    }

    public ServerWorld func_71218_a(RegistryKey<World> dimension) {
        return worlds.get(dimension);
    }

    public ServerWorld overworld() {
        return worlds.get(World.OVERWORLD);
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public List<ServerPlayerEntity> getPlayers() {
        return players;
    }

    /** The first player of a client game is the integrated client's own. */
    public ServerPlayerEntity login(String name) {
        ServerWorld world = overworld();
        ServerPlayerEntity player = new ServerPlayerEntity(this, world,
                new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        BlockPos spawn = world.func_241135_u_();
        // Every new player stands on the center of the spawn block in this stub; Minecraft instead
        // places a player at a random spot within the spawnRadius game rule around the world spawn
        // in most game modes.
        player.func_70107_b(spawn.func_177958_n() + 0.5, spawn.func_177956_o(), spawn.func_177952_p() + 0.5);
        boolean local = FMLEnvironment.dist == Dist.CLIENT && players.stream().noneMatch(p -> p.field_71135_a.localClient);
        player.field_71135_a = new ServerPlayNetHandler(player, local);
        world.func_217376_c(player);
        players.add(player);
        if (local) Minecraft.func_71410_x().connect(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A new player entity at the respawn point (or the spawn), cloned from the dead one. */
    public ServerPlayerEntity respawn(ServerPlayerEntity old) {
        ServerWorld world = func_71218_a(old.respawnDimension);
        if (world == null) world = overworld();
        // The stored position is used as it is; Minecraft first checks that a bed or respawn
        // anchor is still there and otherwise falls back to the world spawn.
        BlockPos pos = old.respawnPosition != null ? old.respawnPosition : world.func_241135_u_();
        ServerPlayerEntity player = new ServerPlayerEntity(this, world, old.func_146103_bH());
        player.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        player.func_242111_a(old.respawnDimension, old.respawnPosition, 0.0F, false, false);
        player.creative = old.creative;
        player.spectator = old.spectator;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, old.dead));
        old.func_70106_y();
        player.field_71135_a = old.field_71135_a;
        player.field_71135_a.player = player;
        world.func_217376_c(player);
        players.set(players.indexOf(old), player);
        if (player.field_71135_a.localClient) Minecraft.func_71410_x().connect(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    /** One game tick: time moves on, each player ticks between its START and END events, then the client. */
    public void tick() {
        for (ServerWorld world : worlds.values()) world.tickTime();
        for (ServerPlayerEntity player : new ArrayList<>(players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.tickPlayer();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        if (FMLEnvironment.dist == Dist.CLIENT) Minecraft.func_71410_x().tick();
    }

    public CommandSource commandSourceOf(ServerPlayerEntity player, int permissionLevel) {
        return new CommandSource(this, player.func_71121_q(), new Vector3d(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()), permissionLevel, player);
    }

    public CommandSource consoleSource() {
        BlockPos spawn = overworld().func_241135_u_();
        return new CommandSource(this, overworld(), new Vector3d(spawn.func_177958_n(), spawn.func_177956_o(), spawn.func_177952_p()), 4, null);
    }

    public int runCommand(CommandSource source, String line) throws CommandSyntaxException {
        return dispatcher.execute(line, source);
    }

    public void saveAll() {
        save.put("level", gameRules.write());
        for (ServerWorld world : worlds.values()) world.save();
    }
}

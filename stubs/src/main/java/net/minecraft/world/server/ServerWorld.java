// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.storage.DimensionSavedDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

public class ServerWorld extends World {
    private final MinecraftServer server;
    private final DimensionSavedDataManager savedData;
    private final BlockPos spawn;

    public ServerWorld(MinecraftServer server, RegistryKey<World> dimension, long seed, BlockPos spawn, Map<String, CompoundNBT> save) {
        super(dimension, false, seed);
        this.server = server;
        this.spawn = spawn;
        this.savedData = new DimensionSavedDataManager(save, dimension.func_240901_a_() + "/");
    }

    public DimensionSavedDataManager func_217481_x() {
        return savedData;
    }

    public BlockPos func_241135_u_() {
        return spawn;
    }

    public Iterable<Entity> func_241136_z_() {
        // A copy, so changes made while iterating go unseen; the game returns a live view.
        return new ArrayList<>(entities);
    }

    public GameRules func_82736_K() {
        return server.getGameRules();
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    public void tickTime() {
        gameTime++;
    }

    /** Every non-air block within the radius is affected: Detonate is posted, then they turn to air. */
    public void explode(BlockPos center, int radius) {
        List<BlockPos> affected = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx++)
            for (int dy = -radius; dy <= radius; dy++)
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos p = new BlockPos(center.func_177958_n() + dx, center.func_177956_o() + dy, center.func_177952_p() + dz);
                    if (dx * dx + dy * dy + dz * dz <= radius * radius && !func_175623_d(p)) affected.add(p);
                }
        // Only Detonate is posted; the game first posts a cancelable ExplosionEvent.Start.
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, affected));
        for (BlockPos p : affected) func_175656_a(p, Blocks.field_150350_a.func_176223_P());
    }

    public void save() {
        savedData.save();
    }
}

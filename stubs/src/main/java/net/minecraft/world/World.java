// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;

/** A map of block states over a terrain function, with loaded chunks, biomes by chunk, entities and time. */
public abstract class World {
    public static final RegistryKey<World> OVERWORLD = RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("overworld"));
    public static final Biome PLAINS = new Biome("plains");

    public final boolean field_72995_K;
    /** What stands where no block was set: flat ground, stone below grass at y 63. */
    public Function<BlockPos, BlockState> terrain = pos -> pos.func_177956_o() < 0 || pos.func_177956_o() > 63 ? Blocks.field_150350_a.func_176223_P()
            : pos.func_177956_o() == 63 ? Blocks.field_196658_i.func_176223_P() : Blocks.field_150348_b.func_176223_P();
    public Biome defaultBiome = PLAINS;
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final RegistryKey<World> dimension;
    private final long seed;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();
    private final Map<Long, Biome> biomes = new HashMap<>();

    protected World(RegistryKey<World> dimension, boolean isRemote, long seed) {
        this.dimension = dimension;
        this.field_72995_K = isRemote;
        this.seed = seed;
    }

    public boolean func_201670_d() {
        return field_72995_K;
    }

    public BlockState func_180495_p(BlockPos pos) {
        BlockState state = blocks.get(pos.func_185334_h());
        return state != null ? state : terrain.apply(pos);
    }

    /**
     * This always returns true and does no updates. Minecraft returns false for a position outside
     * the world or for an unchanged state.
     */
    public boolean func_175656_a(BlockPos pos, BlockState state) {
        blocks.put(pos.func_185334_h(), state);
        return true;
    }

    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_196958_f();
    }

    /** The y of the first free block above the column's top block. */
    public int func_201676_a(Heightmap.Type type, int x, int z) {
        for (int y = 255; y >= 0; y--) {
            if (!func_175623_d(new BlockPos(x, y, z))) return y + 1;
        }
        return 0;
    }

    public boolean func_217354_b(int chunkX, int chunkZ) {
        return loadedChunks.contains(new ChunkPos(chunkX, chunkZ).func_201841_a());
    }

    /** Loads the chunk if needed, posting ChunkEvent.Load when it does. */
    public IChunk func_212866_a_(int chunkX, int chunkZ) {
        Chunk chunk = new Chunk(this, new ChunkPos(chunkX, chunkZ));
        if (loadedChunks.add(chunk.func_76632_l().func_201841_a())) MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        return chunk;
    }

    public void setBiome(int chunkX, int chunkZ, Biome biome) {
        biomes.put(new ChunkPos(chunkX, chunkZ).func_201841_a(), biome);
    }

    public Biome func_226691_t_(BlockPos pos) {
        return biomes.getOrDefault(new ChunkPos(pos).func_201841_a(), defaultBiome);
    }

    /** Sky light is 15 with nothing but air above, else 0; no block gives light here. */
    public int func_226658_a_(LightType type, BlockPos pos) {
        if (type != LightType.SKY) return 0;
        for (int y = pos.func_177956_o() + 1; y <= 255; y++) {
            if (!func_175623_d(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p()))) return 0;
        }
        return 15;
    }

    /**
     * This always returns true, even for an entity already added, and posts no join event as Forge
     * does.
     */
    public boolean func_217376_c(Entity entity) {
        entity.field_70170_p = this;
        entity.removed = false;
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public long func_82737_E() {
        return gameTime;
    }

    public long func_72905_C() {
        return seed;
    }

    public RegistryKey<World> func_234923_W_() {
        return dimension;
    }
}

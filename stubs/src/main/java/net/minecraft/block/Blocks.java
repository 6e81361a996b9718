// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/** The vanilla blocks the mod names; every one but air is solid ground. */
public class Blocks {
    public static final Block field_150350_a = new AirBlock(AbstractBlock.Properties.func_200945_a(Material.AIR)); // AIR
    /**
     * Rock material here, where Minecraft's campfire uses wood material.
     */
    public static final Block field_222433_lV = new CampfireBlock(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // CAMPFIRE
    /**
     * Every block below gets rock material and the plain Block class, unlike Minecraft, where
     * dirt, grass, sand and gravel have their own materials, and sand, gravel and grass block are
     * their own Block subclasses that fall or spread.
     */
    public static final Block field_150348_b = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // STONE
    public static final Block field_150346_d = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // DIRT
    public static final Block field_196658_i = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // GRASS_BLOCK
    public static final Block field_150354_m = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // SAND
    public static final Block field_150351_n = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // GRAVEL
    public static final Block field_150347_e = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // COBBLESTONE
    public static final Block field_150424_aL = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // NETHERRACK
    public static final Block field_196660_k = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // COARSE_DIRT
    public static final Block field_196661_l = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // PODZOL
    public static final Block field_150391_bh = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // MYCELIUM
    public static final Block field_196611_F = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // RED_SAND
    public static final Block field_150322_A = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // SANDSTONE
    public static final Block field_180395_cM = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // RED_SANDSTONE
    public static final Block field_150405_ch = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // TERRACOTTA
    public static final Block field_196778_fp = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // ORANGE_TERRACOTTA
    public static final Block field_196777_fo = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // WHITE_TERRACOTTA
    public static final Block field_196791_fw = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // CYAN_TERRACOTTA
    public static final Block field_196789_fv = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // LIGHT_GRAY_TERRACOTTA
    public static final Block field_196719_fA = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // BROWN_TERRACOTTA
    public static final Block field_196783_fs = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // LIGHT_BLUE_TERRACOTTA
    public static final Block field_196721_fC = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // RED_TERRACOTTA
    public static final Block field_196722_fD = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // BLACK_TERRACOTTA
    public static final Block field_196793_fx = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // PURPLE_TERRACOTTA
    public static final Block field_196720_fB = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // GREEN_TERRACOTTA
    public static final Block field_196797_fz = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // BLUE_TERRACOTTA
    public static final Block field_196795_fy = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // MAGENTA_TERRACOTTA
    public static final Block field_196780_fq = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // YELLOW_TERRACOTTA
    public static final Block field_196785_ft = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // LIME_TERRACOTTA
    public static final Block field_196787_fu = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // PINK_TERRACOTTA
    public static final Block field_185774_da = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // GRASS_PATH
    public static final Block field_196650_c = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // GRANITE
    public static final Block field_196654_e = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // DIORITE
    public static final Block field_196656_g = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // ANDESITE
    public static final Block field_150377_bs = new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK)); // END_STONE
}

package com.pelviria.registry;

import com.pelviria.block.SoulGraveBlock;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds the deferred block register for the "pelviria" namespace; BLOCKS must be attached to the
 * mod event bus or SOUL_GRAVE never resolves.
 */
public final class ModBlocks {
    private ModBlocks() {}

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "pelviria");

    public static final RegistryObject<Block> SOUL_GRAVE = BLOCKS.register(
            "soul_grave",
            () -> new SoulGraveBlock(AbstractBlock.Properties
                    .func_200945_a(Material.field_151592_s)
                    .func_200943_b(0.0F)
                    .func_226896_b_())
    );
}

/*
 * Entry point of the mod. The constructor hooks the deferred block and item registers, and this
 * instance's setup listeners, onto the mod event bus. Common setup then registers the network
 * messages, and client setup registers three key bindings.
 */
package com.pelviria;

import com.pelviria.client.KeyBindings;
import com.pelviria.item.WitherSoulItem;
import com.pelviria.network.ModMessages;
import com.pelviria.registry.ModBlocks;

import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("pelviria")
public final class PelviRia {
    /**
     * Entries added here reach the game registry only once ITEMS.register(modBus) runs in the
     * constructor.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "pelviria");

    /**
     * Eaten like a food that is always edible, so using it to the end runs onItemUseFinish.
     */
    public static final RegistryObject<Item> WITHER_SOUL = ITEMS.register(
            "wither_soul",
            () -> new WitherSoulItem(new Item.Properties()
                    .func_200916_a(ItemGroup.field_78026_f)
                    .func_200917_a(1)
                    .func_221540_a(new Food.Builder().func_221456_a(0).func_221454_a(0.0F).func_221455_b().func_221453_d()))
    );

    public PelviRia() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Both registers must be attached before the bus fires its registry events, or their
        // entries are never created.
        ModBlocks.BLOCKS.register(modBus);
        ITEMS.register(modBus);
        // The setup handlers are instance methods, so the instance itself is registered, not the
        // class.
        modBus.register(this);
    }

    @SubscribeEvent
    public void onCommonSetup(FMLCommonSetupEvent event) {
        // Messages are registered during common setup, so the channel is ready on both sides
        // before any packet is sent.
        ModMessages.register();
    }

    @SubscribeEvent
    public void onClientSetup(FMLClientSetupEvent event) {
        // Key bindings belong to the client only, so they are registered in client setup.
        ClientRegistry.registerKeyBinding(KeyBindings.OPEN_LEVEL_SCREEN);
        ClientRegistry.registerKeyBinding(KeyBindings.USE_ESTUS_FLASK);
        ClientRegistry.registerKeyBinding(KeyBindings.OPEN_DIFFICULTY_MAP);
    }
}

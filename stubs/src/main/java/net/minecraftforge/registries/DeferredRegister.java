// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Object[]> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        // A repeated name is accepted here, unlike Forge, which throws at once; the registry
        // throws later, when the event fills it.
        ResourceLocation key = new ResourceLocation(modid, name);
        RegistryObject<I> ret = new RegistryObject<>(key);
        entries.put((RegistryObject<T>) ret, new Object[] {key, sup});
        return ret;
    }

    /** Fills the RegistryObjects when the bus posts this register's registry event. */
    public void register(IEventBus bus) {
        bus.register(new EventDispatcher());
    }

    public class EventDispatcher {
        @SubscribeEvent
        @SuppressWarnings("unchecked")
        public void handleEvent(RegistryEvent.Register<?> event) {
            if (event.getRegistry() != registry) return;
            for (Map.Entry<RegistryObject<T>, Object[]> e : entries.entrySet()) {
                T value = ((Supplier<? extends T>) e.getValue()[1]).get();
                // Unlike Forge, this sets no registry name on the value before registering it.
                registry.register((ResourceLocation) e.getValue()[0], value);
                e.getKey().updateReference(value);
            }
        }
    }
}

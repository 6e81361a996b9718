// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Scanner;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads mods as FML does: the mod ids of each META-INF/mods.toml, the @Mod class of each id built
 * with its mod event bus current, the @Mod.EventBusSubscriber classes registered on their bus, then
 * the registry events and the setup events.
 */
public class ModLoader {
    private static final List<String> MOD_IDS = new ArrayList<>();
    /** A modId of a [[mods]] table (the dependency tables name mod ids too). */
    private static final Pattern MOD_ID = Pattern.compile("^\\[\\[mods]]\\s*\\R(?:(?!\\[).*\\R)*?\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);

    public static void load(Path gameDir, Dist dist) {
        FMLEnvironment.dist = dist;
        FMLPaths.loadAbsolutePaths(gameDir);
        List<IEventBus> modBuses = new ArrayList<>();
        try {
            Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
            for (URL toml : Collections.list(tomls)) {
                List<Class<?>> classes = scan(toml);
                Matcher m = MOD_ID.matcher(read(toml));
                while (m.find()) {
                    MOD_IDS.add(m.group(1));
                    modBuses.add(construct(m.group(1), classes, dist));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the mods", e);
        }
        // Only the block and item registry events are posted, unlike Forge, which posts one for
        // each registry.
        for (IEventBus bus : modBuses) bus.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCKS));
        for (IEventBus bus : modBuses) bus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
        // Setup events reach one mod bus after another on the calling thread, whereas Forge
        // dispatches them to the mods in parallel.
        for (IEventBus bus : modBuses) bus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) for (IEventBus bus : modBuses) bus.post(new FMLClientSetupEvent());
    }

    public static List<String> modIds() {
        return MOD_IDS;
    }

    private static IEventBus construct(String modId, List<Class<?>> classes, Dist dist) {
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        try {
            Class<?> modClass = classes.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
            modClass.getConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // An empty modid matches no mod id here, so such a subscriber is skipped; Forge
                // instead uses the first mod id of the subscriber's mod file.
                if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod " + modId, e);
        } finally {
            FMLJavaModLoadingContext.setCurrent(null);
        }
        return modBus;
    }

    /** Every class of the folder or jar that holds the mods.toml, loaded without initialising. */
    private static List<Class<?>> scan(URL toml) throws IOException, URISyntaxException {
        List<String> names;
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                names = jar.stream().map(e -> e.getName()).collect(Collectors.toList());
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(p -> root.relativize(p).toString().replace('\\', '/')).collect(Collectors.toList());
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class")) continue;
            try {
                // Every class is loaded, uninitialised, so that its annotations can be read; Forge
                // gathers them from a bytecode scan without loading the classes.
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError ignored) {
                // a class that cannot be linked holds no subscriber
            }
        }
        return classes;
    }

    private static String read(URL url) throws IOException {
        try (InputStream in = url.openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}

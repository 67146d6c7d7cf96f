// Stand-in for FML's mod loading: mods.toml, the @Mod class, its subscribers, registries, configs and setup events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import org.slf4j.Logger;

public class ModLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static ModLoadingContext context;
    private static IEventBus modBus;

    /** Loads the mod once per process; its configs are read from gameDir/config on every call. */
    public static synchronized void load(Path gameDir) {
        boolean first = context == null;
        if (first) {
            construct();
        }
        for (ModConfig config : context.configs) {
            try {
                config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            modBus.post(new ModConfigEvent.Loading(config));
        }
        if (first) {
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().keyMappings));
            modBus.post(new FMLClientSetupEvent());
        }
    }

    private static void construct() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        Config mod;
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            // Only the first mods entry is loaded, where Forge loads every mod the file lists.
            mod = mods.get(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String modId = mod.get("modId");
        LOGGER.info("Loading mod {} version {} ({})", mod.<String>get("displayName"), mod.<String>get("version"), modId);
        checkPackMetadata(modsToml, modId);

        List<Class<?>> classes = scan(modsToml, loader);
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));

        modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        context = new ModLoadingContext(modId);
        ModLoadingContext.setCurrent(context);
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + modClass, e);
        }

        for (Class<?> cls : classes) {
            Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
            // Only subscribers that list the client dist and name this exact modid are registered.
            // A subscriber left at the empty default modid is skipped, where Forge assigns it to
            // the mod that owns the class.
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
            }
        }
        BuiltInRegistries.registries().forEach(registry -> modBus.post(new RegisterEvent(registry)));
    }

    /** Like Forge, which makes every mod a resource pack: the mod's root must hold a pack.mcmeta with a number pack_format. */
    private static void checkPackMetadata(URL modsToml, String modId) {
        String root = modsToml.toString();
        JsonElement format = null;
        try (Reader reader = new InputStreamReader(
                new URL(root.substring(0, root.length() - "META-INF/mods.toml".length()) + "pack.mcmeta").openStream(), StandardCharsets.UTF_8)) {
            JsonElement pack = JsonParser.parseReader(reader).getAsJsonObject().get("pack");
            format = pack != null && pack.isJsonObject() ? pack.getAsJsonObject().get("pack_format") : null;
        } catch (IOException | RuntimeException e) {
            // no pack.mcmeta, or one that is no JSON object
        }
        if (format == null || !format.isJsonPrimitive() || !format.getAsJsonPrimitive().isNumber()) {
            throw new IllegalStateException("fml.modloading.brokenresources: the mod " + modId
                    + " has failed to load correctly: its resources have no valid pack.mcmeta");
        }
    }

    /** Every class of the classpath root (folder or jar) that holds mods.toml, nested ones included, by name. */
    private static List<Class<?>> scan(URL modsToml, ClassLoader loader) {
        List<String> names;
        try {
            if (modsToml.getProtocol().equals("jar")) {
                try (JarFile jar = ((JarURLConnection) modsToml.openConnection()).getJarFile()) {
                    names = jar.stream().map(entry -> entry.getName()).toList();
                }
            } else {
                Path root = Path.of(modsToml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    names = files.map(file -> root.relativize(file).toString().replace('\\', '/')).toList();
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mod's classes", e);
        }
        return names.stream()
                .filter(name -> name.endsWith(".class") && !name.endsWith("-info.class"))
                .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                .sorted()
                .<Class<?>>map(name -> {
                    try {
                        // Loads every class of the root without initializing it, where Forge reads
                        // annotations from scan data and loads only the classes it needs.
                        return Class.forName(name, false, loader);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                })
                .toList();
    }
}

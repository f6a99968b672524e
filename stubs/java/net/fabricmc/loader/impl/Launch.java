// Stand-in of what Fabric Loader does to start a game: reads fabric.mod.json, loads the game's and the mod's classes
// through a class loader that weaves the mod's mixins with the real Mixin library, calls the entrypoints, then the
// game's main. Usage: Launch server SEED | Launch client
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launch {
    private static JsonObject metadata;
    static GameClassLoader gameLoader;

    private Launch() {
    }

    public static synchronized JsonObject metadata() {
        if (metadata == null) {
            // Only the first fabric.mod.json the parent loader finds is read, whereas Fabric
            // Loader gathers the metadata of every mod it finds.
            try (InputStream in = Launch.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
                metadata = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return metadata;
    }

    public static void main(String[] args) throws Throwable {
        boolean client = args[0].equals("client");
        URL[] classPath = Arrays.stream(System.getProperty("java.class.path").split(java.io.File.pathSeparator))
            .map(Launch::toUrl).toArray(URL[]::new);
        gameLoader = new GameClassLoader(classPath, Launch.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(gameLoader);

        MixinBootstrap.init();
        // Each mixins entry is read as a plain string here; fabric.mod.json also lets an entry be
        // an object naming its config and environment, which getAsString does not accept.
        for (JsonElement config : metadata().getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        // Mixin only applies its configs once the environment reaches DEFAULT, before the first game class loads.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        gameLoader.transformer = GameMixinService.transformer();

        JsonObject entrypoints = metadata().getAsJsonObject("entrypoints");
        // Entrypoints here are only class names, built through a public no-argument constructor,
        // and a missing main or client key gives a NullPointerException; Fabric Loader also
        // accepts adapter objects and method or field references, and treats a missing key as no
        // entrypoints.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) newInstance(name)).onInitialize();
        }
        if (client) {
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) newInstance(name)).onInitializeClient();
            }
        }
        String game = client ? "net.minecraft.client.Minecraft" : "net.minecraft.server.MinecraftServer";
        gameLoader.loadClass(game).getMethod("main", String[].class)
            .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    private static Object newInstance(JsonElement className) throws ReflectiveOperationException {
        return gameLoader.loadClass(className.getAsString()).getConstructor().newInstance();
    }

    private static URL toUrl(String entry) {
        try {
            return Path.of(entry).toUri().toURL();
        } catch (MalformedURLException exception) {
            throw new IllegalArgumentException(entry, exception);
        }
    }

    /**
     * Defines the game's, Fabric API's and the mod's classes itself, woven by Mixin; everything else (the loader,
     * Mixin, libraries) comes from the parent.
     */
    static final class GameClassLoader extends URLClassLoader {
        private IMixinTransformer transformer;

        GameClassLoader(URL[] urls, ClassLoader parent) {
            super(urls, parent);
        }

        static boolean isGameClass(String name) {
            return name.startsWith("net.minecraft.") || name.startsWith("com.mojang.")
                || name.startsWith("net.fabricmc.fabric.") || name.startsWith("com.dorlera.");
        }

        byte[] classBytes(String name) throws IOException {
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                return in == null ? null : in.readAllBytes();
            }
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!isGameClass(name)) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes;
                    try {
                        bytes = classBytes(name);
                    } catch (IOException exception) {
                        throw new ClassNotFoundException(name, exception);
                    }
                    if (bytes == null) {
                        throw new ClassNotFoundException(name);
                    }
                    bytes = transformer.transformClassBytes(name, name, bytes);
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                if (resolve) {
                    resolveClass(loaded);
                }
                return loaded;
            }
        }
    }
}

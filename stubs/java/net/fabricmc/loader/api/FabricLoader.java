// Stand-in of Fabric Loader's FabricLoader: the game folder is the working directory, and the one mod is fabric.mod.json's.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

import com.google.gson.JsonObject;

import net.fabricmc.loader.impl.Launch;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    public Optional<ModContainer> getModContainer(String id) {
        JsonObject mod = Launch.metadata();
        String version = mod.get("version").getAsString();
        // Other ids, even minecraft, give empty here, unlike Fabric Loader.
        return id.equals(mod.get("id").getAsString()) ? Optional.of(() -> () -> () -> version) : Optional.empty();
    }
}

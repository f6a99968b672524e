// Stand-in of Minecraft's ServerAdvancementManager: reads data/<namespace>/advancement/<path>.json from the classpath.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public final class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> advancements = new HashMap<>();

    /**
     * Null when no such file exists.
     */
    public AdvancementHolder get(Identifier id) {
        return this.advancements.computeIfAbsent(id, ServerAdvancementManager::read);
    }

    private static AdvancementHolder read(Identifier id) {
        String path = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // This stub reads only a title object with a text field, unlike the game, which takes
            // any text component, such as a translated one.
            String title = json.getAsJsonObject("display").getAsJsonObject("title").get("text").getAsString();
            return new AdvancementHolder(id, title, json.getAsJsonObject("criteria").keySet());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}

// Stand-in for Fabric Loader: the mods are the fabric.mod.json files on the class path at start.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public final List<JsonObject> mods = new ArrayList<>();

    public static FabricLoader getInstance() { return INSTANCE; }

    private FabricLoader() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean isModLoaded(String id) { return mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id)); }

    /**
     * This stub always returns the relative path config, resolved against the working directory,
     * whereas Fabric Loader returns the config folder inside the game directory.
     */
    public Path getConfigDir() { return Path.of("config"); }

    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonArray names = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints").getAsJsonArray(key) : null;
            if (names != null) for (JsonElement name : names) entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
        }
        return entrypoints;
    }
}

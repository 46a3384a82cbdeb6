// Stand-in for MidnightLib: @Entry fields saved in <config dir>/<modid>.json and listed on a screen.
package eu.midnightdust.lib.config;

import com.google.gson.*;
import java.io.*;
import java.lang.annotation.*;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;

public abstract class MidnightConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<String, Class<?>> CONFIGS = new HashMap<>();

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Entry {}

    public static void init(String modid, Class<?> config) {
        CONFIGS.put(modid, config);
        Path file = FabricLoader.getInstance().getConfigDir().resolve(modid + ".json");
        try {
            JsonObject json = Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
            for (Field field : entries(config)) {
                if (json.has(field.getName())) field.set(null, GSON.fromJson(json.get(field.getName()), field.getType()));
                json.add(field.getName(), GSON.toJsonTree(field.get(null)));
            }
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(json));
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This stub returns a screen holding only text: a title line, then one name: value line per
     * entry. MidnightLib instead builds an editable config screen.
     */
    public static class_437 getScreen(class_437 parent, String modid) {
        Class<?> config = Objects.requireNonNull(CONFIGS.get(modid), "No config registered under " + modid);
        try {
            String screen = modid + " config";
            for (Field field : entries(config)) screen += "\n" + field.getName() + ": " + field.get(null);
            return new class_437(screen);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> entries(Class<?> config) {
        return Arrays.stream(config.getFields()).filter(field -> field.isAnnotationPresent(Entry.class)).toList();
    }
}

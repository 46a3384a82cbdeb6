// Stand-in for Minecraft's main: draws a HUD frame for the player in a properties file, then Mod Menu's screens.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class Main {
    /**
     * Reads the state from the file in args[0] and prints one frame, whereas Minecraft's main
     * parses launch options and starts the game.
     */
    public static void main(String[] args) throws Exception {
        Properties state = new Properties();
        state.load(Files.newBufferedReader(Path.of(args[0])));
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
        render(state).forEach(System.out::println);
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) System.out.println(api.getModConfigScreenFactory().create(null));
    }

    public static List<String> render(Properties state) throws IllegalAccessException {
        class_310 client = new class_310();
        class_746 player = client.field_1724 = new class_746();
        set(player, state, "");
        player.hungerManager.foodLevel = Integer.parseInt(state.getProperty("food", "20"));
        player.field_7510 = Float.parseFloat(state.getProperty("experienceProgress", "0"));
        player.field_7520 = Integer.parseInt(state.getProperty("level", "0"));
        if (state.containsKey("mount.health")) set(player.vehicle = new class_1316(), state, "mount.");
        class_332 ctx = new class_332();
        new class_329(client, 320, 240).method_1753(ctx, 0);
        return ctx.draws;
    }

    private static void set(class_1309 entity, Properties state, String prefix) throws IllegalAccessException {
        for (Field field : entity.getClass().getFields()) {
            String value = state.getProperty(prefix + field.getName());
            Class<?> type = field.getType();
            if (value != null) field.set(entity, type == int.class ? (Object) Integer.valueOf(value) : type == float.class ? (Object) Float.valueOf(value) : Boolean.valueOf(value));
        }
    }
}

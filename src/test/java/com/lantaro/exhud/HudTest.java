/*
 * Tests the HUD end to end. load writes config/exhud.json with all switches on but one and reruns
 * the client entrypoints. check then renders frames through Main.render and matches regexes
 * against the recorded draw lines, so each check sees the switches of the latest load.
 */
package com.lantaro.exhud;

import static org.junit.jupiter.api.Assertions.*;

import com.lantaro.exhud.config.ExHUDConfig;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.Properties;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;

class HudTest {
    static final Path CONFIG = Path.of("config/exhud.json");

    // Draws until the pulsing food % shows; a pattern must match, or must not after "!".
    static void check(String state, String... patterns) throws Exception {
        Properties properties = new Properties();
        properties.load(new StringReader(state.replace(' ', '\n')));
        String hud = "";
        // If no frame shows a percentage within 300 frames, the last frame is checked, which lets
        // the mounted case expect no % at all.
        for (int frame = 0; frame < 300 && !hud.contains("%\""); frame++, Thread.sleep(1)) hud = String.join("\n", Main.render(properties));
        // The (?s) flag and the surrounding .* let a pattern match anywhere across lines, and the
        // whole frame is the failure message.
        for (String pattern : patterns) assertEquals(!pattern.startsWith("!"), hud.matches("(?s).*" + pattern.replaceFirst("^!", "") + ".*"), hud);
    }

    @BeforeEach
    void load() throws Exception { load(""); }

    // Every switch on but the one named.
    static void load(String off) throws Exception {
        String json = "{";
        // Each public ExHUDConfig field becomes a key that is true unless its name equals off.
        for (Field field : ExHUDConfig.class.getFields()) json += "\"" + field.getName() + "\":" + !field.getName().equals(off) + ",";
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, json.replaceAll(",$", "}"));
        // Rerunning the entrypoints makes MidnightConfig.init reread the file just written;
        // without it the switches keep their earlier values.
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
    }

    @Test
    void healthBars() throws Exception {
        // The expected widths match a 78 px bar scaled by health: 10 of 20 gives 39 and the
        // mount's 20 of 30 gives 52. Health 30, above the default maximum of 20, expects the full
        // 78.
        check("health=10 mount.health=20 mount.maxHealth=30", "69,203 uv 0,8 size 39x8", "\"10/20\" at 139,292 color 0{8}", "!69,201 uv 16,0", "173,203 uv 0,8 size 52x8", "\"20/30\"");
        // v 16 and v 40 are the Poison and Absorption rows, each eight times its ordinal.
        check("health=10 poison=true absorption=4", "uv 0,16 size 39x8", "uv 0,40 size 39x8", "\"14/20\"");
        check("health=30", "uv 0,8 size 78x8", "!\"0\"");
        load("renderCustomHealthbar");
        check("mount.health=15", "69,201 uv 16,0", "242,201 uv 52,9", "!health_bars");
    }

    @Test
    void jumpAndExperienceBars() throws Exception {
        check("mount.health=20 jumpStrength=0.5", "uv 0,9 size 182x3", "uv 0,12 size 91x3");
        check("mount.health=20 mount.jumpCooldown=1", "uv 0,6 size 182x3");
        // The level text must be the last draw, after four border copies in colour 00000000.
        check("experienceProgress=0.5 level=3", "uv 0,3 size 91x3", "(\"3\" at \\S+ color 00000000.*){4}\"3\" at 157,204 color 0080FF20 scale 1.00$");
        load("renderCustomJumpBar");
        check("mount.health=20", "69,211 uv 0,84");
        load("renderCustomExperienceBar");
        check("", "69,211 uv 0,64");
    }

    @Test
    void statusRow() throws Exception {
        // 17 of 20 food gives 85%, and 150 of 300 air gives 50%.
        check("food=17 air=150 armor=5", "\"85%\"", "\"50%\" at 337", "226,202 uv 16,18", "\"x5\"", "!69,191", "!242,201");
        check("armor=10 air=150", "230,202 uv 16,18", "\"50%\" at 342");
        check("armor=100 air=150 hunger=true", "236,202 uv 16,18", "\"50%\" at 351", "uv 133,27", "uv 88,27");
        check("mount.health=20", "!%");
        load("renderCustomUtilities");
        check("armor=5", "69,191 uv 34,9", "242,201 uv 52,27");
    }

    @Test
    void foodProjection() throws Exception {
        // 16 plus the held 6 exceeds 20, yet 100% is expected; (?!00) requires a nonzero alpha
        // byte.
        check("food=16 mainHandFood=6 offHandFood=1", "\"100%\" at 260,291 color (?!00)..FFFFFF");
        check("food=16 offHandFood=2", "\"90%\"");
        load("enableFoodStat");
        check("food=16 mainHandFood=6", "\"80%\" at 260,291 color 00FFFFFF");
    }

    @Test
    void thermooOverlay() throws Exception {
        // The expected widths match 78 px scaled by temperature over its limit: 50 of 100 gives
        // 39, and 25 of 100 gives 19.5, drawn as 19.
        check("temperature=-50 mount.health=20 mount.temperature=25", "69,203 uv 0,48 size 39x8", "173,203 uv 0,56 size 19x8");
        check("temperature=-50 minTemperature=0 mount.health=20 mount.temperature=25 mount.maxTemperature=0", "!uv 0,48", "!uv 0,56");
    }

    @Test
    void configAndModMenu() throws Exception {
        Files.delete(CONFIG);
        new ExHUD().onInitializeClient();
        String json = Files.readString(CONFIG);
        load("renderCustomJumpBar");
        String screen = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(null).toString();
        // The screen has a title line plus one line per entry, so six lines mean five entries.
        assertEquals(6, screen.lines().count());
        for (Field field : ExHUDConfig.class.getFields()) {
            assertTrue(json.contains("\"" + field.getName() + "\": true"));
            assertTrue(screen.contains(field.getName() + ": " + !field.getName().endsWith("JumpBar")));
        }
    }
}

/*
 * Loads the exhud settings through MidnightConfig when the client starts and gives other HUD code
 * a set of static helpers. The setting accessors read the fields that init fills from the config
 * file, so they show the file's values once onInitializeClient has run. healthbarTexture picks a
 * HealthBarTexture row for an entity, and drawBorderedText outlines a string in a second colour.
 */
package com.lantaro.exhud;

import com.lantaro.exhud.config.ExHUDConfig;
import com.lantaro.exhud.ui.HealthBarTexture;

import eu.midnightdust.lib.config.MidnightConfig;

import net.fabricmc.api.ClientModInitializer;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;

import java.text.DecimalFormat;

public class ExHUD implements ClientModInitializer {
    public static final class_2960 GUI_HEALTH_BARS = new class_2960("exhud", "textures/gui/health_bars.png");
    public static final class_2960 GUI_LEVEL_BARS = new class_2960("exhud", "textures/gui/level_bars.png");
    public static final class_2960 VANILLA_GUI_ICONS_TEXTURE = new class_2960("textures/gui/icons.png");
    /**
     * One fraction digit at most and no trailing zero: 14.0 gives "14" and 7.46 gives "7.5".
     */
    public static final DecimalFormat FORMAT = new DecimalFormat("#.#");

    @Override
    public void onInitializeClient() {
        MidnightConfig.init("exhud", ExHUDConfig.class);
    }

    public static boolean renderCustomHealthbar() { return ExHUDConfig.renderCustomHealthbar; }
    public static boolean enableFoodStat() { return ExHUDConfig.enableFoodStat; }
    public static boolean renderCustomUtilities() { return ExHUDConfig.renderCustomUtilities; }
    public static boolean renderCustomExperienceBar() { return ExHUDConfig.renderCustomExperienceBar; }
    public static boolean renderCustomJumpBar() { return ExHUDConfig.renderCustomJumpBar; }

    /**
     * Order matters: an entity that is both poisoned and withering gets Poison, and freezing shows
     * only when neither effect is active.
     */
    public static HealthBarTexture healthbarTexture(class_1309 entity) {
        if (entity.method_6059(class_1294.field_5899)) return HealthBarTexture.Poison;
        if (entity.method_6059(class_1294.field_5920)) return HealthBarTexture.Wither;
        return entity.method_32314() ? HealthBarTexture.Frozen : HealthBarTexture.Normal;
    }

    // The text over four copies in the border colour, one pixel off each way.
    public static void drawBorderedText(class_332 ctx, class_327 textRenderer, String text, float scale, float x, float y, int color, int borderColor) {
        // Each coordinate is scaled and then truncated by the cast, so x 101 at scale 0.5 becomes
        // 50.
        int textX = (int) (x * scale);
        int textY = (int) (y * scale);
        for (int[] offset : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
            ctx.method_51433(textRenderer, text, textX + offset[0], textY + offset[1], borderColor, false);
        }
        // Drawn last so it covers the border copies.
        ctx.method_51433(textRenderer, text, textX, textY, color, false);
    }
}

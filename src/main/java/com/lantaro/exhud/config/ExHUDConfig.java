/*
 * Holds the HUD toggles as static MidnightConfig entries, each on by default: the health bar, food
 * stat, utilities, experience bar and jump bar.
 */
package com.lantaro.exhud.config;

import eu.midnightdust.lib.config.MidnightConfig;

public class ExHUDConfig extends MidnightConfig {
    @Entry public static boolean renderCustomHealthbar = true;
    @Entry public static boolean enableFoodStat = true;
    @Entry public static boolean renderCustomUtilities = true;
    @Entry public static boolean renderCustomExperienceBar = true;
    @Entry public static boolean renderCustomJumpBar = true;
}

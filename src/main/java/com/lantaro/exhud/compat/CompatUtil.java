/*
 * Reports whether a mod with the id thermoo is loaded.
 */
package com.lantaro.exhud.compat;

import net.fabricmc.loader.api.FabricLoader;

public class CompatUtil {
    public static boolean isThermooLoaded() {
        return FabricLoader.getInstance().isModLoaded("thermoo");
    }
}

/*
 * Gives Mod Menu a factory that opens the MidnightConfig screen for the "exhud" config id, with
 * the calling screen as its parent.
 */
package com.lantaro.exhud.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import eu.midnightdust.lib.config.MidnightConfig;

public class ModMenuCompat implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return (parent -> MidnightConfig.getScreen(parent, "exhud"));
    }
}

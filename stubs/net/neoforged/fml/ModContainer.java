// Stand-in for NeoForge's ModContainer: keeps the config the mod registers, for the loader to load.
package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public ModConfigSpec config;

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { config = spec; }
}

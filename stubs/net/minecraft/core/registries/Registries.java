// Stand-in for Minecraft's Registries: here each key is the registry itself.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.carver.WorldCarver;

/**
 * In Minecraft these fields are ResourceKey values naming registries, not registries.
 */
public final class Registries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Biome> BIOME = new Registry<>();
    public static final Registry<WorldCarver<?>> CARVER = new Registry<>();
    public static final Registry<ConfiguredWorldCarver<?>> CONFIGURED_CARVER = new Registry<>();
}

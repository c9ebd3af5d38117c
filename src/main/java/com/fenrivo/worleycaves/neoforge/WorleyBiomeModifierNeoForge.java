/*
 * Biome modifier that, for each biome in its configured set, strips the carvers
 * WorleyCarvers.isVanillaCave matches during the remove phase and adds its own configured carver
 * during the add phase. The biome set and carver are decoded by CODEC from a datapack entry, and
 * codec() hands that same codec back to NeoForge.
 */
package com.fenrivo.worleycaves.neoforge;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.fenrivo.worleycaves.world.WorleyCarvers;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

public record WorleyBiomeModifierNeoForge(HolderSet<Biome> biomes, Holder<ConfiguredWorldCarver<?>> carver) implements BiomeModifier {
    /**
     * "carver" is decoded as a reference to an existing configured-carver registry entry, not an
     * inline carver definition.
     */
    public static final MapCodec<WorleyBiomeModifierNeoForge> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(Biome.LIST_CODEC.fieldOf("biomes").forGetter(WorleyBiomeModifierNeoForge::biomes),
                    RegistryFixedCodec.create(Registries.CONFIGURED_CARVER).fieldOf("carver").forGetter(WorleyBiomeModifierNeoForge::carver))
                    .apply(instance, WorleyBiomeModifierNeoForge::new));

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Biomes outside the set are left untouched in every phase.
        if (!biomes.contains(biome)) {
            return;
        }

        var carvers = builder.getGenerationSettings().getCarvers();
        // Each call acts only in the phase it matches; any other phase falls through both branches
        // and changes nothing.
        if (phase == Phase.REMOVE) {
            carvers.removeIf(WorleyCarvers::isVanillaCave);
        } else if (phase == Phase.ADD && !carvers.contains(carver)) {
            carvers.add(carver);
        }
    }

    @Override
    public MapCodec<? extends BiomeModifier> codec() {
        return CODEC;
    }
}

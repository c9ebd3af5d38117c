/*
 * Swaps carving in a chosen set of biomes: in the REMOVE phase it drops the carvers that
 * WorleyCarvers.isVanillaCave matches, and in the ADD phase it appends one configured carver. Both
 * edits touch only the AIR carving step, and the biome set and carver come from the data decoded
 * by CODEC.
 */
package com.fenrivo.worleycaves.forge;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.fenrivo.worleycaves.world.WorleyCarvers;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;

public record WorleyBiomeModifier(HolderSet<Biome> biomes, Holder<ConfiguredWorldCarver<?>> carver) implements BiomeModifier {
	public static final Codec<WorleyBiomeModifier> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Biome.LIST_CODEC.fieldOf("biomes").forGetter(WorleyBiomeModifier::biomes),
			carverCodec().fieldOf("carver").forGetter(WorleyBiomeModifier::carver)
	).apply(instance, WorleyBiomeModifier::new));

	@SuppressWarnings("deprecation")
	private static Codec<Holder<ConfiguredWorldCarver<?>>> carverCodec() {
		// Reads the carver as a reference to an existing configured-carver registry entry, not as
		// an inline definition.
		return RegistryFixedCodec.create(Registries.CONFIGURED_CARVER);
	}

	@Override
	public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
		// Biomes outside the set are left unchanged in every phase.
		if (!biomes.contains(biome)) {
			return;
		}
		// This list is edited in place, so changes made through it go straight into the builder.
		List<Holder<ConfiguredWorldCarver<?>>> carvers = builder.getGenerationSettings().getCarvers(GenerationStep.Carving.AIR);
		if (phase == Phase.REMOVE) {
			carvers.removeIf(WorleyCarvers::isVanillaCave);
		} else if (phase == Phase.ADD && !carvers.contains(carver)) {
			carvers.add(carver);
		}
	}

	@Override
	public Codec<? extends BiomeModifier> codec() {
		return CODEC;
	}
}

package com.fenrivo.worleycaves.forge;

import com.mojang.serialization.Codec;
import com.fenrivo.worleycaves.WorleyCaves;
import com.fenrivo.worleycaves.world.WorleyCarvers;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("worleycaves")
public class WorleyCavesForge {

	/**
	 * Carver and modifier codec are registered under the mod id, so data files refer to them as
	 * worleycaves:worley_cave and worleycaves:worley_caves.
	 */
	private static final DeferredRegister<WorldCarver<?>> CARVERS = DeferredRegister.create(Registries.f_256812_, "worleycaves");
	private static final DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIERS = DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "worleycaves");

	public WorleyCavesForge() {
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		IEventBus forgeBus = MinecraftForge.EVENT_BUS;

		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ForgeConfig.SPEC);

		CARVERS.register("worley_cave", () -> WorleyCarvers.CARVER);
		// Deferred registers only take effect once attached to the mod event bus.
		CARVERS.register(modBus);

		BIOME_MODIFIERS.register("worley_caves", () -> WorleyBiomeModifier.CODEC);
		BIOME_MODIFIERS.register(modBus);

		forgeBus.addListener(this::onLevelLoad);
		forgeBus.addListener(this::onLevelUnload);

		WorleyCaves.LOGGER.info("{} loaded", "Worley's Caves Reforged");
	}

	private void onLevelLoad(LevelEvent.Load event) {
		if (event.getLevel() instanceof ServerLevel serverLevel) {
			// Config is re-read on every server level load, so edits apply before the carver is
			// initialised.
			ForgeConfig.bake();

			// Only server levels initialise the carver; client levels fire the same event but are
			// skipped.
			WorleyCarvers.CARVER.init(serverLevel.m_7328_());
		}
	}

	private void onLevelUnload(LevelEvent.Unload event) {
		// Reset happens only when an unloading server level's dimension type passes this flag
		// check, not on every unload.
		if (event.getLevel() instanceof ServerLevel serverLevel && serverLevel.m_6042_().f_223549_()) {
			WorleyCarvers.CARVER.reset();
		}
	}
}

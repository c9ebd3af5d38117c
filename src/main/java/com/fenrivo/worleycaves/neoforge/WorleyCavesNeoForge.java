/*
 * Registers the mod's common config, its cave carver and its biome modifier codec at construction,
 * then follows level loads and unloads on the game bus. The carver is one shared instance,
 * WorleyCarvers.CARVER. Each server level that loads re-bakes the config and seeds that carver
 * with the level's seed. Unloading a natural server level resets it.
 */
package com.fenrivo.worleycaves.neoforge;

import com.mojang.serialization.MapCodec;
import com.fenrivo.worleycaves.WorleyCaves;
import com.fenrivo.worleycaves.world.WorleyCarvers;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod("worleycaves")
public class WorleyCavesNeoForge {

	/**
	 * Entries are queued here under the worleycaves namespace and only reach the game registry
	 * once the register is attached to the mod bus.
	 */
	private static final DeferredRegister<WorldCarver<?>> CARVERS = DeferredRegister.create(Registries.CARVER, "worleycaves");
	private static final DeferredRegister<MapCodec<? extends BiomeModifier>> BIOME_MODIFIERS = DeferredRegister.create(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "worleycaves");

	public WorleyCavesNeoForge(IEventBus modBus, ModContainer container) {
		container.registerConfig(ModConfig.Type.COMMON, NeoForgeConfig.SPEC);

		// The supplier hands over the shared carver, so the id worleycaves:worley_cave names the
		// same object the level handlers init and reset.
		CARVERS.register("worley_cave", () -> WorleyCarvers.CARVER);
		CARVERS.register(modBus);

		// Registered as worleycaves:worley_caves, which is the type a biome modifier JSON names to
		// be decoded by this codec.
		BIOME_MODIFIERS.register("worley_caves", () -> WorleyBiomeModifierNeoForge.CODEC);
		BIOME_MODIFIERS.register(modBus);

		// Level events fire on the game bus, not the mod bus passed in.
		NeoForge.EVENT_BUS.addListener(this::onLevelLoad);
		NeoForge.EVENT_BUS.addListener(this::onLevelUnload);

		WorleyCaves.LOGGER.info("Worley's Caves Reforged loaded");
	}

	private void onLevelLoad(LevelEvent.Load event) {
		// The pattern match skips client levels.
		if (event.getLevel() instanceof ServerLevel serverLevel) {
			NeoForgeConfig.bake();

			WorleyCarvers.CARVER.init(serverLevel.getSeed());
		}
	}

	private void onLevelUnload(LevelEvent.Unload event) {
		// Only an unload of a natural dimension type resets the carver.
		if (event.getLevel() instanceof ServerLevel serverLevel && serverLevel.dimensionType().natural()) {
			WorleyCarvers.CARVER.reset();
		}
	}
}

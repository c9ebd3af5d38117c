/*
 * Declares a Forge config spec for the cave generator's settings under a single "general" section,
 * where each value is range-checked and marked as needing a world restart. The bake method then
 * copies the loaded values into the static fields of WorleyConfig. The spec is built once during
 * class initialization. bake has to run after Forge loads the file, because it returns without
 * copying anything until the spec reports it is loaded.
 */
package com.fenrivo.worleycaves.forge;

import com.fenrivo.worleycaves.config.WorleyConfig;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ForgeConfig {
	/**
	 * The builder is pushed into "general" before any value is defined, so every key below lands
	 * in that section. Static fields initialize top to bottom, so this must stay declared first.
	 */
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder().push("general");

	/**
	 * The lavaDepth range is tied to WorleyConfig's world limits, so a y level outside the world
	 * cannot be accepted by the range check.
	 */
	private static final ForgeConfigSpec.IntValue LAVA_DEPTH = BUILDER.comment("""

			Air blocks at or below this y level will generate as lavaBlock\s
			Default: -54""")
			.worldRestart()
			.defineInRange("lavaDepth", -54, WorleyConfig.WORLD_MIN_Y, WorleyConfig.WORLD_MAX_Y);

	/**
	 * The 0 to 256 range lets easeInDepth switch the ease-in off at 0.
	 */
	private static final ForgeConfigSpec.IntValue EASE_IN_DEPTH = BUILDER.comment("""

			Reduces number of caves at surface level, becoming more common until caves generate normally X number of blocks below the surface\s
			Default: 15""")
			.worldRestart()
			.defineInRange("easeInDepth", 15, 0, 256);

	private static final ForgeConfigSpec.ConfigValue<String> LAVA_BLOCK = BUILDER.comment("""

			Block to use when generating large lava lakes below lavaDepth\s
			Default: minecraft:lava""")
			.worldRestart()
			.define("lavaBlock", "minecraft:lava");

	private static final ForgeConfigSpec.IntValue MAX_CAVE_HEIGHT = BUILDER.comment("""

			Caves will not attempt to generate above this y level.\s
			Default: 128""")
			.worldRestart()
			.defineInRange("maxCaveHeight", 128, WorleyConfig.WORLD_MIN_Y, WorleyConfig.WORLD_MAX_Y);

	private static final ForgeConfigSpec.IntValue MIN_CAVE_HEIGHT = BUILDER.comment("""

			Caves will not attempt to generate below this y level.\s
			Default: -56""")
			.worldRestart()
			.defineInRange("minCaveHeight", -56, WorleyConfig.WORLD_MIN_Y, WorleyConfig.WORLD_MAX_Y);

	private static final ForgeConfigSpec.DoubleValue NOISE_CUTOFF = BUILDER.comment("""

			Controls size of caves. Smaller values = larger caves.\s
			Default: -0.18""")
			.worldRestart()
			.defineInRange("noiseCutoffValue", -0.18, -1d, 1d);

	private static final ForgeConfigSpec.DoubleValue SURFACE_CUTOFF = BUILDER.comment("""

			Controls size of caves at the surface. Smaller values = more caves break through the surface.\s
			Default: -0.081 (45% of noiseCutoffValue)""")
			.worldRestart()
			.defineInRange("surfaceCutoffValue", -0.081, -1d, 1d);

	private static final ForgeConfigSpec.DoubleValue VERTICAL_COMPRESSION = BUILDER.comment("""

			Squishes caves on the Y axis. Lower values = taller caves and more steep drops\s
			Default: 2.0""")
			.worldRestart()
			.defineInRange("verticalCompressionMultiplier", 2d, 0.1, 100D);

	private static final ForgeConfigSpec.DoubleValue HORIZONTAL_COMPRESSION = BUILDER.comment("""

			Stretches (when < 1.0) or compresses (when > 1.0) cave generation along X and Z axis\s
			Default: 1.0""")
			.worldRestart()
			.defineInRange("horizonalCompressionMultiplier", 1.0d, 0.1, 100.0);

	private static final ForgeConfigSpec.DoubleValue WARP_AMPLIFIER = BUILDER.comment("""

			Controls how much to warp caves. Lower values = straighter caves\s
			Default: 8.0""")
			.worldRestart()
			.defineInRange("warpAmplifier", 8.0d, 0.0, 100.0);

	/**
	 * pop closes the "general" section before build. Only values defined above this line become
	 * part of SPEC.
	 */
	public static final ForgeConfigSpec SPEC = BUILDER.pop().build();

	private ForgeConfig() {}

	public static void bake() {
		// Until the spec is loaded, WorleyConfig keeps whatever values it already held.
		if (!SPEC.isLoaded()) return;

		// Each value is copied into a plain static field, so the generator sees a change only
		// after bake runs again.
		WorleyConfig.lavaDepth = LAVA_DEPTH.get();
		WorleyConfig.easeInDepth = EASE_IN_DEPTH.get();
		WorleyConfig.lavaBlock = LAVA_BLOCK.get();
		WorleyConfig.maxCaveHeight = MAX_CAVE_HEIGHT.get();
		WorleyConfig.minCaveHeight = MIN_CAVE_HEIGHT.get();
		WorleyConfig.noiseCutoffValue = NOISE_CUTOFF.get();
		WorleyConfig.surfaceCutoffValue = SURFACE_CUTOFF.get();
		WorleyConfig.verticalCompressionMultiplier = VERTICAL_COMPRESSION.get();
		WorleyConfig.horizonalCompressionMultiplier = HORIZONTAL_COMPRESSION.get();
		WorleyConfig.warpAmplifier = WARP_AMPLIFIER.get();
	}
}

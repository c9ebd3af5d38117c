/*
 * Declares the cave-generation settings as a NeoForge config spec under a "general" section and
 * copies their loaded values into the static fields of WorleyConfig. Each value is added to one
 * shared builder in field order, and the static block at the end closes the section and builds
 * SPEC. bake() has an effect only once the spec is loaded; before that it returns without touching
 * WorleyConfig.
 */
package com.fenrivo.worleycaves.neoforge;

import com.fenrivo.worleycaves.config.WorleyConfig;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class NeoForgeConfig {
    /**
     * Assigned only in the static block at the end of the class, so it is built after every value
     * below has been added to the builder.
     */
    public static final ModConfigSpec SPEC;

    /**
     * Every entry defined through this builder lands in the "general" section until pop() in the
     * static block closes it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder().push("general");
    /**
     * Bounded by WorleyConfig's world height limits, like the other y-level settings; worldRestart
     * marks the value as taking effect only after a world restart.
     */
    private static final ModConfigSpec.IntValue LAVA_DEPTH = BUILDER
            .comment("""

                    Air blocks at or below this y level will generate as lavaBlock\s
                    Default: -54""")
            .worldRestart()
            .defineInRange("lavaDepth", -54, WorleyConfig.WORLD_MIN_Y, WorleyConfig.WORLD_MAX_Y);

    /**
     * A depth in blocks rather than a y level, so it is bounded 0 to 256 instead of by world
     * height.
     */
    private static final ModConfigSpec.IntValue EASE_IN_DEPTH = BUILDER
            .comment("""

                    Reduces number of caves at surface level, becoming more common until caves generate normally X number of blocks below the surface\s
                    Default: 15""")
            .worldRestart()
            .defineInRange("easeInDepth", 15, 0, 256);

    /**
     * Kept as a plain string with no range or id check here; bake() copies it to
     * WorleyConfig.lavaBlock unchanged.
     */
    private static final ModConfigSpec.ConfigValue<String> LAVA_BLOCK = BUILDER
            .comment("""

                    Block to use when generating large lava lakes below lavaDepth\s
                    Default: minecraft:lava""")
            .worldRestart()
            .define("lavaBlock", "minecraft:lava");

    private static final ModConfigSpec.IntValue MAX_CAVE_HEIGHT = BUILDER
            .comment("""

                    Caves will not attempt to generate above this y level.\s
                    Default: 128""")
            .worldRestart()
            .defineInRange("maxCaveHeight", 128, WorleyConfig.WORLD_MIN_Y, WorleyConfig.WORLD_MAX_Y);

    /**
     * The default -56 sits two blocks below the default lavaDepth of -54, so by default the lowest
     * cave layers fall inside the lava zone.
     */
    private static final ModConfigSpec.IntValue MIN_CAVE_HEIGHT = BUILDER
            .comment("""

                    Caves will not attempt to generate below this y level.\s
                    Default: -56""")
            .worldRestart()
            .defineInRange("minCaveHeight", -56, WorleyConfig.WORLD_MIN_Y, WorleyConfig.WORLD_MAX_Y);

    /**
     * Both cutoff values share the range -1.0 to 1.0.
     */
    private static final ModConfigSpec.DoubleValue NOISE_CUTOFF = BUILDER
            .comment("""

                    Controls size of caves. Smaller values = larger caves.\s
                    Default: -0.18""")
            .worldRestart()
            .defineInRange("noiseCutoffValue", -0.18, -1.0, 1.0);

    /**
     * The default is a literal, -0.18 × 0.45 = -0.081, so changing noiseCutoffValue does not move
     * it.
     */
    private static final ModConfigSpec.DoubleValue SURFACE_CUTOFF = BUILDER
            .comment("""

                    Controls size of caves at the surface. Smaller values = more caves break through the surface.\s
                    Default: -0.081 (45% of noiseCutoffValue)""")
            .worldRestart()
            .defineInRange("surfaceCutoffValue", -0.081, -1.0, 1.0);

    /**
     * The lower bound of 0.1 keeps the multiplier positive and nonzero; the horizontal multiplier
     * below uses the same range.
     */
    private static final ModConfigSpec.DoubleValue VERTICAL_COMPRESSION = BUILDER
            .comment("""

                    Squishes caves on the Y axis. Lower values = taller caves and more steep drops\s
                    Default: 2.0""")
            .worldRestart()
            .defineInRange("verticalCompressionMultiplier", 2.0, 0.1, 100.0);

    private static final ModConfigSpec.DoubleValue HORIZONTAL_COMPRESSION = BUILDER
            .comment("""

                    Stretches (when < 1.0) or compresses (when > 1.0) cave generation along X and Z axis\s
                    Default: 1.0""")
            .worldRestart()
            .defineInRange("horizonalCompressionMultiplier", 1.0, 0.1, 100.0);

    /**
     * Unlike the compression multipliers, 0.0 is allowed here.
     */
    private static final ModConfigSpec.DoubleValue WARP_AMPLIFIER = BUILDER
            .comment("""

                    Controls how much to warp caves. Lower values = straighter caves\s
                    Default: 8.0""")
            .worldRestart()
            .defineInRange("warpAmplifier", 8.0, 0.0, 100.0);

    private NeoForgeConfig() {
    }

    public static void bake() {
        // Guards the get() calls below, which read from the loaded config file.
        if (!SPEC.isLoaded()) {
            return;
        }

        // Copies each setting into its matching WorleyConfig static field, so later reads there
        // see the values from the most recent bake.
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

    static {
        // Runs after every field initializer above because static initializers execute in textual
        // order; pop() closes "general" before build().
        SPEC = BUILDER.pop().build();
    }
}

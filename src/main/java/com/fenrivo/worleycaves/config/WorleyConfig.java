/*
 * Holds the carving settings as static mutable fields, so the carver sees new values on its next
 * read without any reload step; the two WORLD constants give the world's vertical build range.
 */
package com.fenrivo.worleycaves.config;

// The values the carver reads; NeoForgeConfig.bake copies the loaded config into them.
public final class WorleyConfig {
    public static final int WORLD_MIN_Y = -64;
    public static final int WORLD_MAX_Y = 320;

    /**
     * Carved blocks at or below this y become the lava block, and those above it become air.
     */
    public static int lavaDepth = -54;
    public static int easeInDepth = 15;
    public static String lavaBlock = "minecraft:lava";
    public static int maxCaveHeight = 128;
    public static int minCaveHeight = -56;
    public static double noiseCutoffValue = -0.18;
    public static double surfaceCutoffValue = -0.081;
    public static double verticalCompressionMultiplier = 2.0;
    public static double horizonalCompressionMultiplier = 1.0;
    public static double warpAmplifier = 8.0;

    private WorleyConfig() {
    }
}

/*
 * init must run before carve: it builds the noise pipeline from the level seed and resolves the
 * lava block, and carve returns false while the noise is null. For every column, carve walks y
 * upward from minCaveHeight to the lower of maxCaveHeight and the column height. There it turns
 * tagged replaceable blocks into air, or into the lava block at or below lavaDepth, when the
 * warped noise beats a cutoff that depends on depth below that height. Compression and cutoff
 * settings are read on each carve call, while warp strength and lava block are fixed at init.
 */
package com.fenrivo.worleycaves.world;

import com.fenrivo.worleycaves.config.WorleyConfig;
import com.fenrivo.worleycaves.util.BlockUtil;

import de.articdive.jnoise.core.util.vectors.Vector4D;
import de.articdive.jnoise.generators.noise_parameters.distance_functions.DistanceFunctionType;
import de.articdive.jnoise.generators.noise_parameters.return_type_functions.ReturnDistanceFunction;
import de.articdive.jnoise.generators.noisegen.opensimplex.SuperSimplexNoiseGenerator;
import de.articdive.jnoise.generators.noisegen.worley.WorleyNoiseGenerator;
import de.articdive.jnoise.pipeline.JNoise;
import de.articdive.jnoise.transformers.domain_warp.DomainWarpTransformer;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.carver.WorldCarver;

/**
 * Carves where seeded 3D Worley noise is above the cutoff; nothing before init or after reset. It has
 * no config of its own: it reads WorleyConfig.
 */
public class WorleyCaveCarver extends WorldCarver<Void> {
    // Cells are about 40 blocks across.
    private static final double FREQUENCY = 1 / 40.0;
    /**
     * Only blocks in this tag are replaced; anything else, including air above the ground, is left
     * alone.
     */
    private static final TagKey<Block> REPLACEABLES = BlockUtil.blockTag(Identifier.withDefaultNamespace("overworld_carver_replaceables"));
    // Nearest minus third-nearest distance: highest where three cells meet, along tunnels.
    private static final ReturnDistanceFunction EDGES = new ReturnDistanceFunction() {
        @Override
        public double applyAsDouble(double[] distances) { return distances[0] - distances[2]; }

        @Override
        public boolean isValidArrayLength(int length) { return length >= 3; }
    };

    /**
     * Null before init and after reset; carve treats null as carving nothing.
     */
    private JNoise noise;
    private BlockState lava;

    public void init(long seed) {
        // Converts warpAmplifier into noise units with the same FREQUENCY: the default 8.0 gives 8
        // / 40 = 0.2.
        double warp = WorleyConfig.warpAmplifier * FREQUENCY;
        // The Worley cells and the warp noise share one seed, so a given seed repeats the same
        // caves; the fourth warp component is 0 because only three coordinates are evaluated.
        noise = JNoise.newBuilder()
                .worley(WorleyNoiseGenerator.newBuilder().setSeed(seed).setDepth(3)
                        .setDistanceFunction(DistanceFunctionType.EUCLIDEAN).setReturnDistanceFunction(EDGES))
                .addDetailedTransformer(DomainWarpTransformer.newBuilder()
                        .setNoiseSource(SuperSimplexNoiseGenerator.newBuilder().setSeed(seed))
                        .setWarpingVector(new Vector4D(warp, warp, warp, 0)).build())
                .build();
        // An unknown or malformed lavaBlock falls back to vanilla lava; it is read only here, so a
        // changed lavaBlock takes effect on the next init.
        lava = BlockUtil.stateFromString(WorleyConfig.lavaBlock, Blocks.LAVA.defaultBlockState());
    }

    /**
     * Only the noise is cleared; lava keeps its last value until the next init.
     */
    public void reset() { noise = null; }

    @Override
    public boolean carve(Void config, ChunkAccess chunk) {
        if (noise == null) {
            return false;
        }
        // Both multipliers scale FREQUENCY; a vertical value of 2.0 makes the noise change twice
        // as fast along y, so caves come out about half as tall.
        double horizontal = WorleyConfig.horizonalCompressionMultiplier * FREQUENCY;
        double vertical = WorleyConfig.verticalCompressionMultiplier * FREQUENCY;
        boolean carved = false;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Caps the scan at this column height and is the reference point for the depth
                // passed to cutoff.
                int surface = chunk.getHeight(x, z);
                // With defaults and a column height of 64, y runs from -56 to 64; if minCaveHeight
                // is above the bound, the column is skipped.
                for (int y = WorleyConfig.minCaveHeight; y <= Math.min(WorleyConfig.maxCaveHeight, surface); y++) {
                    // The tag test runs first, so noise is evaluated only for replaceable blocks;
                    // world x and z are used, so caves line up across chunk borders.
                    if (chunk.getBlockState(x, y, z).is(REPLACEABLES)
                            && noise.evaluateNoise((chunk.getMinBlockX() + x) * horizontal, y * vertical, (chunk.getMinBlockZ() + z) * horizontal) > cutoff(surface - y)) {
                        // With default lavaDepth -54 and minCaveHeight -56, the carved blocks at y
                        // -56, -55 and -54 become lava and those higher up become air.
                        chunk.setBlockState(x, y, z, y <= WorleyConfig.lavaDepth ? lava : Blocks.AIR.defaultBlockState());
                        carved = true;
                    }
                }
            }
        }
        return carved;
    }

    // Eases from surfaceCutoffValue at the surface to noiseCutoffValue easeInDepth blocks below it.
    private static double cutoff(int depth) {
        // depth is never negative because y never exceeds the column height, so an easeInDepth of
        // 0 or less always returns here and the division below never runs with it.
        if (depth >= WorleyConfig.easeInDepth) {
            return WorleyConfig.noiseCutoffValue;
        }
        // Linear blend: with defaults it gives -0.081 at depth 0 and -0.081 + (-0.099) * 5 / 15 =
        // -0.114 at depth 5; a higher cutoff carves less, so caves thin out toward the top.
        return WorleyConfig.surfaceCutoffValue + (WorleyConfig.noiseCutoffValue - WorleyConfig.surfaceCutoffValue) * depth / WorleyConfig.easeInDepth;
    }
}

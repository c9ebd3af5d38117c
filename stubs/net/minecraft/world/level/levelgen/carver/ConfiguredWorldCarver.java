// Stand-in for Minecraft's ConfiguredWorldCarver.
package net.minecraft.world.level.levelgen.carver;

import net.minecraft.world.level.chunk.ChunkAccess;

public record ConfiguredWorldCarver<C>(WorldCarver<C> worldCarver, C config) {
    /**
     * Takes only the chunk; Minecraft's carve also takes a context, random source, aquifer and
     * carving mask.
     */
    public boolean carve(ChunkAccess chunk) { return worldCarver.carve(config, chunk); }
}

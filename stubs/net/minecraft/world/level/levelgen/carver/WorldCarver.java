// Stand-in for Minecraft's WorldCarver: this one carves nothing.
package net.minecraft.world.level.levelgen.carver;

import net.minecraft.world.level.chunk.ChunkAccess;

public class WorldCarver<C> {
    public boolean carve(C config, ChunkAccess chunk) { return false; }
}

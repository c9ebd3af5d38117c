// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.dimension.DimensionType;

public record ServerLevel(long seed, DimensionType dimensionType) implements LevelAccessor {
    public long getSeed() { return seed; }
}

// Stand-in for Minecraft's chunk: 16 x 16 columns of block states from y -64 to 319.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess {
    private final int chunkX;
    private final int chunkZ;
    private final BlockState[] states = new BlockState[16 * 16 * 384];

    public ChunkAccess(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        Arrays.fill(states, Blocks.AIR.defaultBlockState());
    }

    public int getMinBlockX() { return chunkX * 16; }

    public int getMinBlockZ() { return chunkZ * 16; }

    // x and z are within the chunk, 0 to 15.
    public BlockState getBlockState(int x, int y, int z) { return states[((y + 64) * 16 + z) * 16 + x]; }

    public void setBlockState(int x, int y, int z, BlockState state) { states[((y + 64) * 16 + z) * 16 + x] = state; }

    // The y of the highest block that is not air.
    public int getHeight(int x, int z) {
        int y = 319;
        while (y >= -64 && getBlockState(x, y, z).is(Blocks.AIR)) { y--; }
        return y;
    }
}

// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Carries its own id, unlike Minecraft's Block, whose id lives in the registry.
 */
public record Block(Identifier id) {
    public BlockState defaultBlockState() { return new BlockState(this); }
}

// Stand-in for Minecraft's Blocks: the blocks the mod and the host use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block DIRT = register("dirt");
    public static final Block GRASS_BLOCK = register("grass_block");
    public static final Block BEDROCK = register("bedrock");
    public static final Block LAVA = register("lava");

    /**
     * Only these six blocks exist here; Minecraft's Blocks registers every vanilla block.
     */
    private static Block register(String name) {
        Block block = new Block(Identifier.withDefaultNamespace(name));
        BuiltInRegistries.BLOCK.register(block.id(), block);
        return block;
    }
}

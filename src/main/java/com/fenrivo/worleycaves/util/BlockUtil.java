/*
 * Static helpers that build block tag keys and turn a block name into its default block state,
 * returning a caller-given fallback with a logged warning when the name does not resolve.
 */
package com.fenrivo.worleycaves.util;

import com.fenrivo.worleycaves.WorleyCaves;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockUtil {
    private BlockUtil() {
    }

    public static TagKey<Block> blockTag(Identifier id) {
        return TagKey.create(Registries.BLOCK, id);
    }

    public static BlockState stateFromString(String name, BlockState fallback) {
        Block block = lookup(name);
        // A name that resolves to air is treated like an unknown one, so it also yields the
        // fallback.
        if (block == null || block == Blocks.AIR) {
            WorleyCaves.LOGGER.warn("Unable to find block '{}', falling back to {}", name, fallback);
            return fallback;
        }

        return block.defaultBlockState();
    }

    private static Block lookup(String name) {
        Identifier id = Identifier.tryParse(name);
        // Returns null both for a name that does not parse as an identifier and for one that is
        // not registered as a block.
        if (id == null || !BuiltInRegistries.BLOCK.containsKey(id)) {
            return null;
        }

        return BuiltInRegistries.BLOCK.getValue(id);
    }
}

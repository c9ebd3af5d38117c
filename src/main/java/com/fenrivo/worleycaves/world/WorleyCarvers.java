/*
 * Holds the one carver instance shared by registration, level events and carving, and matches the
 * two vanilla cave carvers by id.
 */
package com.fenrivo.worleycaves.world;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;

public final class WorleyCarvers {
    /**
     * A single static instance, so its noise state is shared by every level that uses it.
     */
    public static final WorleyCaveCarver CARVER = new WorleyCaveCarver();

    private WorleyCarvers() {
    }

    // The vanilla cave carvers that the biome modifier replaces; canyons stay.
    public static boolean isVanillaCave(Holder<ConfiguredWorldCarver<?>> carver) {
        return carver.is(Identifier.withDefaultNamespace("cave")) || carver.is(Identifier.withDefaultNamespace("cave_extra_underground"));
    }
}

// Stand-in for NeoForge's ModifiableBiomeInfo: a biome's carvers, which modifiers change.
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;

public final class ModifiableBiomeInfo {
    public static final class BiomeInfo {
        public static final class Builder {
            private final List<Holder<ConfiguredWorldCarver<?>>> carvers = new ArrayList<>();

            /**
             * Returns this same builder; NeoForge returns a separate generation-settings builder.
             */
            public Builder getGenerationSettings() { return this; }

            public List<Holder<ConfiguredWorldCarver<?>>> getCarvers() { return carvers; }
        }
    }
}

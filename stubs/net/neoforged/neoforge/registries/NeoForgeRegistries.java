// Stand-in for NeoForge's NeoForgeRegistries.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.neoforged.neoforge.common.world.BiomeModifier;

public final class NeoForgeRegistries {
    public static final class Keys {
        /**
         * NeoForge's Keys hold a ResourceKey, not a registry.
         */
        public static final Registry<MapCodec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = new Registry<>();
    }
}

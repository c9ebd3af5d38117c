// Stand-in for Minecraft's Biome; the host keeps each biome's carvers.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public class Biome {
    /** A "#namespace:tag" or one biome id. */
    public static final Codec<HolderSet<Biome>> LIST_CODEC = json -> json.getAsString().startsWith("#")
            ? Registries.BIOME.tag(Identifier.tryParse(json.getAsString().substring(1)))::contains
            : Registries.BIOME.get(Identifier.tryParse(json.getAsString()))::equals;
}

// Stand-in for Minecraft's RegistryFixedCodec: reads an id and gives that registry entry.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import java.util.Objects;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

public final class RegistryFixedCodec {
    public static <E> Codec<Holder<E>> create(Registry<E> registry) { return json -> Objects.requireNonNull(registry.get(Identifier.tryParse(json.getAsString()))); }
}

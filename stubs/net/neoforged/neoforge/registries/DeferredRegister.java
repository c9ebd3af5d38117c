// Stand-in for NeoForge's DeferredRegister: its entries reach the registry once it is attached to
// the mod bus.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;

public record DeferredRegister<T>(Registry<T> registry, String namespace, Map<String, Supplier<? extends T>> entries) {
    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace, new LinkedHashMap<>());
    }

    public void register(String name, Supplier<? extends T> entry) {
        entries.put(name, entry);
    }

    public void register(IEventBus modBus) {
        entries.forEach((name, entry) -> registry.register(new Identifier(namespace, name), entry.get()));
    }
}

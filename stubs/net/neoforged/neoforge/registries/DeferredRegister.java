// Stand-in for NeoForge's DeferredRegister: entries reach the registry when it is attached to the bus.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;

public record DeferredRegister<T>(Registry<T> registry, String namespace, List<Runnable> entries) {
    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace, new ArrayList<>()); }

    public void register(String name, Supplier<? extends T> entry) { entries.add(() -> registry.register(new Identifier(namespace, name), entry.get())); }

    /**
     * Ignores the bus and registers at once; NeoForge registers during the bus's RegisterEvent.
     */
    public void register(IEventBus modBus) { entries.forEach(Runnable::run); }
}

// Stand-in for Forge's DeferredRegister: collects (name, supplier) and registers them on its registry's RegisterEvent.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) { return new DeferredRegister<>((ForgeRegistry<B>) reg, modid); }
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) { return new DeferredRegister<>(ForgeRegistries.get(key), modid); }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> ro = new RegistryObject<>(new ResourceLocation(modid, name), registry);
        entries.put((RegistryObject<T>) ro, sup);
        return ro;
    }

    /**
     * Unlike Forge, which throws IllegalStateException when a DeferredRegister is attached to a
     * second event bus, this stub adds one more listener per call.
     */
    public void register(IEventBus bus) {
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, e -> {
            if (e.getRegistryKey() != registry.getRegistryKey()) return;
            for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> en : entries.entrySet()) registry.register(en.getKey().getId(), en.getValue().get());
        });
    }

}

// Stand-in for Forge's Capability: a named handle; orEmpty answers the given optional only for itself.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public class Capability<T> {
    private final String name;

    Capability(String name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) { return this == toCheck ? (LazyOptional<R>) inst : LazyOptional.empty(); }
}

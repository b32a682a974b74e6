// Stand-in for Minecraft's EntityDataSerializer: the value kind of a synched entity value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    static <T> EntityDataSerializer<T> simple() { return new EntityDataSerializer<T>() {}; }
}

// Stand-in for Minecraft's Packet: a message to a listener of type T (only recorded here).
package net.minecraft.network.protocol;

public interface Packet<T> {
}

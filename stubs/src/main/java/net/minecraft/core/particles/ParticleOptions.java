// Stand-in for Minecraft's ParticleOptions: what a spawned particle is (its toString is the particle id).
package net.minecraft.core.particles;

public interface ParticleOptions {
}

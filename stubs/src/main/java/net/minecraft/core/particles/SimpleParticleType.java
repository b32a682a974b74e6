// Stand-in for Minecraft's SimpleParticleType: a particle kind named by its id, its own options.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType implements ParticleOptions {
    public final ResourceLocation id;

    public SimpleParticleType(ResourceLocation id) { this.id = id; }

    @Override
    public String toString() { return id.toString(); }
}

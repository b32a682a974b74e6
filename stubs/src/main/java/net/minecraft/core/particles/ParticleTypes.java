// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod spawns, named by their real ids.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123745_ = simple("soul_fire_flame");
    public static final SimpleParticleType f_123746_ = simple("soul");
    public static final SimpleParticleType f_123755_ = simple("large_smoke");
    public static final SimpleParticleType f_123760_ = simple("portal");
    public static final SimpleParticleType f_123762_ = simple("smoke");
    public static final SimpleParticleType f_123765_ = simple("squid_ink");
    public static final SimpleParticleType f_123766_ = simple("sweep_attack");

    private static SimpleParticleType simple(String name) { return new SimpleParticleType(new ResourceLocation("minecraft", name)); }
}

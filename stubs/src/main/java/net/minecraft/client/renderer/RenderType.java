// Stand-in for Minecraft's RenderType: a name and an optional texture, no GL state.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110504_() { return new RenderType("lines", null); }
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }
    public static RenderType m_110452_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }

    @Override
    public String toString() { return texture == null ? name : name + "(" + texture + ")"; }
}

// Stand-in for Minecraft's TextureManager: textures by id; an unknown id gets an empty texture registered for it.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    public final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public void m_118495_(ResourceLocation id, AbstractTexture texture) { textures.put(id, texture); }

    public AbstractTexture m_118506_(ResourceLocation id) { return textures.computeIfAbsent(id, k -> new AbstractTexture() {}); }
}

// Stand-in for Minecraft's ItemRenderer: only the foil-buffer helper (no glint layer).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    public static VertexConsumer m_115222_(MultiBufferSource buffers, RenderType type, boolean block, boolean foil) {
        return buffers.m_6299_(type);
    }
}

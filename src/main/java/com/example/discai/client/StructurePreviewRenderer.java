/*
 * A renderer for CustomStructureBlockEntity that draws nothing: the constructor ignores its
 * context and m_6922_ has an empty body. StructureBlockRenderer draws the outline for the same
 * type.
 */
package com.example.discai.client;

import com.example.discai.block.entity.CustomStructureBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class StructurePreviewRenderer implements BlockEntityRenderer<CustomStructureBlockEntity> {

    public StructurePreviewRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(CustomStructureBlockEntity be, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int light, int overlay) {
    }
}

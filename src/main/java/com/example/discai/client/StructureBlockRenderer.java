/*
 * Draws a structure block's bounding outline when isShowBounds is set. It reads the size and
 * offset from the block entity and swaps the X and Z extents for quarter-turn rotations. It then
 * draws two line boxes into the same buffer: one colored by save mode and a white one at 0.3 alpha
 * built from m_82400_(0.01) on the same box.
 */
package com.example.discai.client;

import com.example.discai.block.entity.CustomStructureBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.AABB;

public class StructureBlockRenderer implements BlockEntityRenderer<CustomStructureBlockEntity> {

    public StructureBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(CustomStructureBlockEntity be, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int light, int overlay) {

        if (!be.isShowBounds()) {
            return;
        }

        BlockPos size = be.getSize();
        BlockPos offset = be.getOffset();

        // Any zero or negative dimension means no outline, so a size of (5, 0, 3) draws nothing.
        if (size.m_123341_() <= 0 || size.m_123342_() <= 0 || size.m_123343_() <= 0) {
            return;
        }

        // Only the extents are rotated and offset is used as given, so the box always starts at
        // offset and grows in the positive direction on each axis.
        BlockPos rotatedSize = rotateSize(size, be.getRotation());

        AABB box = new AABB(
                offset.m_123341_(),
                offset.m_123342_(),
                offset.m_123343_(),
                offset.m_123341_() + rotatedSize.m_123341_(),
                offset.m_123342_() + rotatedSize.m_123342_(),
                offset.m_123343_() + rotatedSize.m_123343_()
        );

        float r = 0.0f;
        // Save mode gives green (0, 1, 0); any other mode gives a cyan-blue (0, 0.7, 1).
        float g = be.isSaveMode() ? 1.0f : 0.7f;
        float b = be.isSaveMode() ? 0.0f : 1.0f;

        VertexConsumer lineBuffer = buffer.m_6299_(RenderType.m_110504_());
        LevelRenderer.m_109646_(poseStack, lineBuffer, box, r, g, b, 0.8f);


        LevelRenderer.m_109646_(poseStack, lineBuffer, box.m_82400_(0.01), 1.0f, 1.0f, 1.0f, 0.3f);
    }

    private BlockPos rotateSize(BlockPos size, Rotation rot) {
        // Rotate size for proper bounds display
        return switch (rot) {
            case NONE, CLOCKWISE_180 -> size;
            // A quarter turn in either direction swaps width and depth, so a size of (4, 3, 7)
            // becomes (7, 3, 4); no turn or a half turn keeps the size.
            case CLOCKWISE_90, COUNTERCLOCKWISE_90 -> new BlockPos(size.m_123343_(), size.m_123342_(), size.m_123341_());
        };
    }
}

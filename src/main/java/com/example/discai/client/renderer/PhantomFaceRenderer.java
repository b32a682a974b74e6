/*
 * Draws PhantomFaceEntity as one flat textured square instead of a model. The square is lifted 0.5
 * above the entity origin, turned by the renderer's orientation field, and drawn with a fixed
 * partial transparency.
 */
package com.example.discai.client.renderer;

import com.example.discai.entity.PhantomFaceEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PhantomFaceRenderer extends EntityRenderer<PhantomFaceEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("discai", "textures/entity/phantom_face.png");

    public PhantomFaceRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(PhantomFaceEntity entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Every transform below is undone by the matching pop before the super call, so the parent
        // renderer receives the pose unchanged.
        poseStack.m_85836_();

        // Центрируем
        poseStack.m_85837_(0.0, 0.5, 0.0);

        // Делаем чтобы квад всегда был повернут к игроку, затем масштабируем
        poseStack.m_252781_(this.f_114476_.m_253208_());
        // The X and Y scale of 0.8 makes the unit square 0.8 blocks across. The 0.01 Z factor
        // keeps it effectively flat.
        poseStack.m_85841_(0.8F, 0.8F, 0.01F);

        // The render type is built from TEXTURE, the same location that m_5478_ returns.
        VertexConsumer vertex = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();

        // The corners run from -0.5 to 0.5 and go counter-clockwise when seen from +Z. Alpha 200
        // of 255 gives about 78% opacity. V is 1 at the bottom edge and 0 at the top, so the
        // texture's top row appears at the top of the square.
        vertex.m_252986_(matrix, -0.5F, -0.5F, 0.0F).m_6122_(255, 255, 255, 200).m_7421_(0.0F, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normalMatrix, 0.0F, 0.0F, 1.0F).m_5752_();
        vertex.m_252986_(matrix, 0.5F, -0.5F, 0.0F).m_6122_(255, 255, 255, 200).m_7421_(1.0F, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normalMatrix, 0.0F, 0.0F, 1.0F).m_5752_();
        vertex.m_252986_(matrix, 0.5F, 0.5F, 0.0F).m_6122_(255, 255, 255, 200).m_7421_(1.0F, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normalMatrix, 0.0F, 0.0F, 1.0F).m_5752_();
        vertex.m_252986_(matrix, -0.5F, 0.5F, 0.0F).m_6122_(255, 255, 255, 200).m_7421_(0.0F, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normalMatrix, 0.0F, 0.0F, 1.0F).m_5752_();

        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(PhantomFaceEntity entity) {
        return TEXTURE;
    }
}

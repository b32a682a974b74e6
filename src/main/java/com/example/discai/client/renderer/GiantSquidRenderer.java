/*
 * Draws GiantSquidEntity with the standard squid model and the standard squid texture from the
 * "minecraft" namespace. The only custom part is a uniform 6.5 times enlargement.
 */
package com.example.discai.client.renderer;

import com.example.discai.entity.GiantSquidEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.SquidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class GiantSquidRenderer extends MobRenderer<GiantSquidEntity, SquidModel<GiantSquidEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/squid/squid.png");
    private static final float SCALE = 6.5f;

    public GiantSquidRenderer(EntityRendererProvider.Context context) {
        super(context, new SquidModel<>(context.m_174023_(ModelLayers.f_171246_)), 0.7f);
        // This inherited field gets the same 6.5 as SCALE. The 0.7f passed to the parent is a
        // separate value.
        this.f_114477_ = 6.5f;
    }

    @Override
    protected void m_7546_(GiantSquidEntity entity, PoseStack poseStack, float partialTick) {
        // Scaling all three axes by 6.5 grows the squid model evenly.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public ResourceLocation m_5478_(GiantSquidEntity entity) {
        return TEXTURE;
    }
}

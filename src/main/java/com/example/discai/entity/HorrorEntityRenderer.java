/*
 * Draws HorrorEntity with a HumanoidModel baked from ModelLayers.f_171162_. m_5478_ returns the
 * same discai horror texture for every entity, so all instances look alike.
 */
package com.example.discai.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class HorrorEntityRenderer extends MobRenderer<HorrorEntity, HumanoidModel<HorrorEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("discai", "textures/entity/horror.png");

    public HorrorEntityRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(HorrorEntity entity) {
        return TEXTURE;
    }
}

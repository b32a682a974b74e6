/*
 * Draws FakePlayerEntity with a humanoid model built from ModelLayers.f_171162_, the same layer
 * DVillagerRenderer uses for its player model, and a 0.5 shadow radius. m_5478_ returns the stock
 * wide Steve texture for every entity, so all instances look the same.
 */
package com.example.discai.client;

import com.example.discai.entity.FakePlayerEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class FakePlayerRenderer extends MobRenderer<FakePlayerEntity, HumanoidModel<FakePlayerEntity>> {
    public FakePlayerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(FakePlayerEntity entity) {
        return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    }
}

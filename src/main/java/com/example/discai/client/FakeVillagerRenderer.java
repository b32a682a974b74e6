/*
 * Draws FakeVillagerEntity with a villager model from the ModelLayers.f_171210_ layer and a 0.5
 * shadow radius.
 */
package com.example.discai.client;

import com.example.discai.entity.FakeVillagerEntity;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class FakeVillagerRenderer extends MobRenderer<FakeVillagerEntity, VillagerModel<FakeVillagerEntity>> {
    /**
     * A single texture in the discai namespace. m_5478_ returns it for every entity regardless of
     * state, unlike DVillagerRenderer, which switches skins.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("discai", "textures/entity/fake_villager.png");

    public FakeVillagerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new VillagerModel<>(ctx.m_174023_(ModelLayers.f_171210_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(FakeVillagerEntity entity) {
        return TEXTURE;
    }
}

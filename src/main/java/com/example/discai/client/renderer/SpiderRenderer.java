/*
 * Draws SpiderEntity with the standard spider model and standard spider texture. It passes 0.8f to
 * the parent and applies no custom scaling, so it keeps the model's normal size.
 */
package com.example.discai.client.renderer;

import com.example.discai.entity.SpiderEntity;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SpiderRenderer extends MobRenderer<SpiderEntity, SpiderModel<SpiderEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/spider/spider.png");

    public SpiderRenderer(EntityRendererProvider.Context context) {
        super(context, new SpiderModel<>(context.m_174023_(ModelLayers.f_171245_)), 0.8f);
    }

    @Override
    public ResourceLocation m_5478_(SpiderEntity entity) {
        // A fixed texture from the "minecraft" namespace is returned for every instance, whatever
        // its state.
        return TEXTURE;
    }
}

/*
 * Draws BolotnoeMobEntity through GeckoLib, using a DefaultedEntityGeoModel resolved from the
 * "discai:bolotnoe_mob" path and one fixed texture for every instance.
 */
package com.example.discai.client.renderer;

import com.example.discai.entity.BolotnoeMobEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BolotnoeMobRenderer extends GeoEntityRenderer<BolotnoeMobEntity> {
    public BolotnoeMobRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(new ResourceLocation("discai", "bolotnoe_mob")));
    }

    @Override
    public ResourceLocation getTextureLocation(BolotnoeMobEntity animatable) {
        // The texture is looked up on its own path, separate from the model's resource name, and
        // is the same for every entity.
        return new ResourceLocation("discai", "textures/entity/bolotniy_mob.png");
    }
}

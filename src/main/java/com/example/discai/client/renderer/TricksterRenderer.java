/*
 * Draws TricksterEntity with a plain humanoid model, a custom trickster texture and no extra
 * scaling. It is built from the same model layer as the giant player renderers, but uses
 * HumanoidModel instead of PlayerModel.
 */
package com.example.discai.client.renderer;

import com.example.discai.entity.TricksterEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TricksterRenderer extends HumanoidMobRenderer<TricksterEntity, HumanoidModel<TricksterEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("discai", "textures/entity/trickster.png");

    public TricksterRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(TricksterEntity entity) {
        // A single texture location is shared by every instance, so all of them look alike.
        return TEXTURE;
    }
}

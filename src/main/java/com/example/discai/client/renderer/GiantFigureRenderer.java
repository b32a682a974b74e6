/*
 * Draws GiantFigureEntity as a player-shaped model with the corrupted_alex skin, enlarged
 * uniformly by SCALE. It matches GiantAlexRenderer except for the texture and one numeric field.
 */
package com.example.discai.client.renderer;

import com.example.discai.entity.GiantFigureEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class GiantFigureRenderer extends HumanoidMobRenderer<GiantFigureEntity, PlayerModel<GiantFigureEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("discai", "textures/entity/player/corrupted_alex.png");
    private static final float SCALE = 5.0f;

    public GiantFigureRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), true), 0.5f);
        // Set to 7.5f here, five times the 1.5f that GiantAlexRenderer uses for the same inherited
        // field.
        this.f_114477_ = 7.5f;
    }

    @Override
    protected void m_7546_(GiantFigureEntity entity, PoseStack poseStack, float partialTick) {
        // A uniform factor of 5 on every axis enlarges the model without stretching it.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public ResourceLocation m_5478_(GiantFigureEntity entity) {
        return TEXTURE;
    }
}

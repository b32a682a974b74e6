/*
 * Renders DVillagerEntity in one of two looks, chosen each frame by isForcedAggressive: a villager
 * model with a fixed skin, or a player model scaled by 1.15 wearing the skin named by
 * getTargetName. m_7392_ picks the path, and renderPlayerStyle poses and draws the player model
 * itself. m_5478_ supplies the texture for both paths, using a skin cached by MojangSkinFetcher
 * and showing Steve until that cache has one.
 */
package com.example.discai.client;

import com.example.discai.entity.DVillagerEntity;
import com.example.discai.util.MojangSkinFetcher;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class DVillagerRenderer extends MobRenderer<DVillagerEntity, VillagerModel<DVillagerEntity>> {
    private static final ResourceLocation VILLAGER_BASE_SKIN = new ResourceLocation("discai", "textures/entity/d_villager.png");
    private final PlayerModel<DVillagerEntity> playerModel;
    /**
     * Holds the villager model given to super, so that m_7392_ can put f_115290_ back to it before
     * each normal render.
     */
    private final VillagerModel<DVillagerEntity> villagerModel;

    public DVillagerRenderer(EntityRendererProvider.Context context) {
        super(context, new VillagerModel<>(context.m_174023_(ModelLayers.f_171210_)), 0.5f);
        this.playerModel = new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false);
        this.villagerModel = this.f_115290_;
    }

    @Override
    public void m_7392_(DVillagerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (entity.isForcedAggressive()) {
            renderPlayerStyle(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
        } else {
            // f_115290_ is reset to the villager model before deferring to the superclass, so the
            // normal path always draws the villager model.
            this.f_115290_ = this.villagerModel;
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
        }
    }

    private void renderPlayerStyle(DVillagerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.f_20883_));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0f)); 
        float scale = 1.15f;
        poseStack.m_85841_(scale, scale, scale);
        // The shift is applied after the 1.15 scale, so 1.45 model units moves the model about
        // 1.67 units in the unscaled frame.
        poseStack.m_85837_(0.0, -1.45, 0.0);

        float limbSwing = entity.f_267362_.m_267590_(partialTicks);
        float limbSwingAmount = entity.f_267362_.m_267711_(partialTicks);
        float ageInTicks = (float) entity.f_19797_ + partialTicks;
        // Head yaw is passed relative to f_20883_, the same angle used for the body rotation
        // above, so only the difference between the two turns the head.
        float netHeadYaw = entity.m_5675_(partialTicks) - entity.f_20883_;
        float headPitch = entity.m_5686_(partialTicks);

        this.playerModel.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        
        this.playerModel.f_103376_.f_104207_ = true;
        this.playerModel.f_103377_.f_104207_ = true;
        this.playerModel.f_103374_.f_104207_ = true;
        this.playerModel.f_103375_.f_104207_ = true;
        this.playerModel.f_103378_.f_104207_ = true;

        ResourceLocation texture = m_5478_(entity);
        VertexConsumer vc = bufferSource.m_6299_(RenderType.m_110458_(texture));
        this.playerModel.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(DVillagerEntity entity) {
        if (!entity.isForcedAggressive()) return VILLAGER_BASE_SKIN;
        String targetName = entity.getTargetName();
        if (targetName == null || targetName.isEmpty()) return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
        // Lowercasing makes the key ignore case: targets named Alex and alex share the key
        // totems/skins/alex.
        String cacheKey = "totems/skins/" + targetName.toLowerCase();
        ResourceLocation cached = MojangSkinFetcher.getCachedLocation(cacheKey);
        if (cached != null) return cached;
        // A fetch is requested on every call that misses the cache, until getCachedLocation
        // returns non-null; Steve is shown in the meantime.
        MojangSkinFetcher.fetchSkin(targetName, "totems/skins/");
        return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    }
}

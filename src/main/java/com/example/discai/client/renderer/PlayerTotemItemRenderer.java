/*
 * Draws PlayerTotemItem stacks as a small player model wearing the skin that
 * PlayerTotemItem.getTotemTexture gives for the stack. If no skin is given, it uses the wide Steve
 * texture. One shared model is positioned differently for the GUI, first-person, third-person and
 * all other display contexts. It then moves its arms on a two-second loop driven by wall-clock
 * time.
 */
package com.example.discai.client.renderer;

import com.example.discai.item.PlayerTotemItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class PlayerTotemItemRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Built on the first render and then reused by every later call through the shared INSTANCE.
     * For that reason, each render rewrites all the part values it depends on.
     */
    private PlayerModel<?> playerModel;
    public static final PlayerTotemItemRenderer INSTANCE = new PlayerTotemItemRenderer();

    public PlayerTotemItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context,
                          PoseStack poseStack, MultiBufferSource buffer,
                          int packedLight, int packedOverlay) {

        if (playerModel == null) {
            playerModel = new PlayerModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171162_),
                    false
            );
        }

        // A null result falls back to the wide Steve skin, so the model always has a texture to
        // bind.
        ResourceLocation texture = PlayerTotemItem.getTotemTexture(stack);
        if (texture == null) {
            texture = new ResourceLocation("textures/entity/player/wide/steve.png");
        }

        poseStack.m_85836_();
        float scale = 0.65f;

        // Each branch moves to the item space centre, rotates, scales by 0.65, and then shifts
        // down in scaled units. A shift of 1.0 in the GUI lowers the model by 0.65 block; 1.1
        // gives 0.715 and 1.2 gives 0.78. Only the GUI view turns 20 and 45 degrees for an angled
        // view; the other branches turn 180 degrees about one axis.
        if (context == ItemDisplayContext.GUI) {
            poseStack.m_85837_(0.5, 0.5, 0.5);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(20f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(45f));
            poseStack.m_85841_(scale, scale, scale);
            poseStack.m_85837_(0.0, -1.0, 0.0);
        }
        else if (context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {

            poseStack.m_85837_(0.5, 0.4, 0.5);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(10f));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(180f));
            poseStack.m_85841_(scale, scale, scale);
            poseStack.m_85837_(0.0, -1.1, 0.0);
        }
        else if (context == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND ||
                context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {

            poseStack.m_85837_(0.5, 0.2, 0.5);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(180f));
            poseStack.m_85841_(scale, scale, scale);
            poseStack.m_85837_(0.0, -1.2, 0.0);
        }
        else {
            poseStack.m_85837_(0.5, 0.5, 0.5);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(180f));
            poseStack.m_85841_(scale, scale, scale);
            poseStack.m_85837_(0.0, -1.1, 0.0);
        }

        // Wall-clock milliseconds keep every totem on the same loop, independent of game ticks.
        // time % 2000 gives 0 to 1999, so animProgress runs from 0 up to just under 2.
        long time = System.currentTimeMillis();
        float animProgress = (time % 2000) / 1000.0f;
        // Example: at 250 ms, progress 0.25 gives sin(pi/4) * 0.8 ≈ 0.57. At 1000 ms it gives
        // sin(pi) * 0.3 = 0. At 1500 ms it gives sin(1.5 pi) * 0.3 = -0.3. At progress 0.5 the
        // factor changes from 0.8 to 0.3.
        float armSwing = animProgress < 0.5f
                ? (float) Math.sin(animProgress * Math.PI) * 0.8f
                : (float) Math.sin(animProgress * Math.PI) * 0.3f;

        // Because the model is shared, every rotation is reset here. Two parts get -armSwing and
        // four get zero, so no pose carries over from an earlier render.
        playerModel.f_102808_.f_104203_ = 0.0F;
        playerModel.f_102810_.f_104203_ = 0.0F;
        playerModel.f_102812_.f_104203_ = -armSwing;
        playerModel.f_102811_.f_104203_ = -armSwing;
        playerModel.f_102814_.f_104203_ = 0.0F;
        playerModel.f_102813_.f_104203_ = 0.0F;

        // The same flag is set to true on six parts on every call, again because a shared model
        // may hold values left by other code.
        playerModel.f_103376_.f_104207_ = true;
        playerModel.f_103377_.f_104207_ = true;
        playerModel.f_103374_.f_104207_ = true;
        playerModel.f_103375_.f_104207_ = true;
        playerModel.f_103378_.f_104207_ = true;
        playerModel.f_102809_.f_104207_ = true;

        VertexConsumer vertexConsumer = ItemRenderer.m_115222_(
                buffer,
                RenderType.m_110458_(texture),
                false,
                stack.m_41790_()
        );

        // All four colour factors are 1, so the skin is drawn untinted and fully opaque.
        playerModel.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }
}

/*
 * Client-side scare. If ModConfig enables it, triggerScareClient starts a countdown from
 * scareDurationTicks and plays ModSounds.SCARE on the local player. onRenderOverlay draws a
 * full-screen scare texture while the countdown is positive, and onClientTick lowers the countdown
 * by one at the END of each tick.
 */
package com.example.discai.client;

import com.example.discai.ai.ModSounds;
import com.example.discai.config.ModConfig;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "discai", value = Dist.CLIENT)
public class ScareHandlerClient {

    private static final ResourceLocation SCARE_TEXTURE =
            new ResourceLocation("discai", "textures/gui/scare.png");

    private static int scareTicks = 0;

    public static void triggerScareClient() {
        // When scares are disabled nothing changes, so a scare already in progress still runs out
        // normally.
        if (!ModConfig.COMMON.scareEnabled.get()) return;

        // This overwrites any remaining count, so a new trigger restarts the full duration instead
        // of adding to it.
        scareTicks = ModConfig.COMMON.scareDurationTicks.get();

        Minecraft.m_91087_().f_91074_.m_6330_(
                ModSounds.SCARE.get(),
                SoundSource.HOSTILE,
                1.0f,
                1.0f
        );
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // Unlike FearOverlay and OverlayEvents, no overlay id is checked, so the texture is drawn
        // after every HUD overlay in each frame while the count is positive.
        if (scareTicks <= 0) return;

        Minecraft mc = Minecraft.m_91087_();

        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();

        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, SCARE_TEXTURE);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        event.getGuiGraphics().m_280163_(SCARE_TEXTURE, 0, 0, 0, 0, width, height, width, height);
        RenderSystem.disableBlend();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && scareTicks > 0) scareTicks--;
    }
}

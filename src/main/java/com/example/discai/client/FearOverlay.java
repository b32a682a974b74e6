/*
 * Draws a fear HUD right after the vanilla player_health overlay: an icon, a 100-pixel bar and a
 * label for the local player's fear value, plus a full-screen red veil above 75. onRenderOverlay
 * reads fear from FearCapability, using 0 when the capability is absent, then calls renderFearBar
 * and renderRedVeil in that order. If a one-time resource lookup finds the veil texture, the veil
 * tints that texture; otherwise it fills the screen with translucent red.
 */
package com.example.discai.client;

import com.example.discai.capability.FearCapability;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai", value = Dist.CLIENT)
public class FearOverlay {

    private static final ResourceLocation FEAR_ICON = new ResourceLocation("discai", "textures/gui/fear_icon.png");
    private static final ResourceLocation VEIL_TEXTURE = new ResourceLocation("discai", "textures/gui/red_veil.png");
    private static boolean veilTextureExists = true;
    private static boolean checkTexture = true;

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // Post fires after every overlay, so matching this path ties the fear HUD to the health
        // overlay's draw.
        if (!event.getOverlay().id().m_135815_().equals("player_health")) return;

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null) return;

        // Fear level
        float fearLevel = 0;
        LazyOptional<FearCapability.IFear> cap = mc.f_91074_.getCapability(FearCapability.FEAR);
        if (cap.isPresent()) {
            fearLevel = cap.orElseThrow(() -> new RuntimeException("No fear capability")).getFear();
        }

        // Render fear bar and red veil
        renderFearBar(event, mc, fearLevel);
        renderRedVeil(event, mc, fearLevel);
    }

    private static void renderFearBar(RenderGuiOverlayEvent.Post event, Minecraft mc, float fearLevel) {
        int x = 10;
        int y = 10;

        try {
            RenderSystem.setShader(GameRenderer::m_172817_);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.setShaderTexture(0, FEAR_ICON);

            event.getGuiGraphics().m_280163_(FEAR_ICON, x, y, 0f, 0f, 16, 16, 16, 16);
        } catch (Exception e) {
            // the bar is still drawn if the icon fails
        }

        int barWidth = 100;
        int barHeight = 5;
        // Fear is read on a 0 to 100 scale without clamping: a value of 42.7 gives (int)(100 *
        // 0.427) = 42 pixels of fill.
        int filledWidth = (int)(barWidth * (fearLevel / 100f));

        event.getGuiGraphics().m_280509_(x + 20, y + 4, x + 20 + barWidth, y + 4 + barHeight, 0xFF444444);
        event.getGuiGraphics().m_280509_(x + 20, y + 4, x + 20 + filledWidth, y + 4 + barHeight, 0xFFFF5555);

        String fearText = String.format("Fear: %.0f", fearLevel);
        event.getGuiGraphics().m_280488_(mc.f_91062_, fearText, x + 20, y - 8, 0xFFFFFF);
    }

    private static void renderRedVeil(RenderGuiOverlayEvent.Post event, Minecraft mc, float fearLevel) {
        // The test is strictly greater than 75, so a fear of exactly 75 shows only the bar.
        if (fearLevel <= 75) return;

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Calculate transparency
        float intensity = 0.3f + (fearLevel / 200f);
        intensity = Math.min(0.6f, intensity);
        int alpha = (int)(intensity * 255);
        // At alpha 153 this packs to 0x99500000, a translucent dark red used only for the fallback
        // fill.
        int color = (alpha << 24) | 0x500000;

        // The lookup runs only on the first veil frame. checkTexture is cleared even after an
        // exception, so a failed lookup counts as a missing texture from then on.
        if (checkTexture) {
            try {
                veilTextureExists = mc.m_91098_().m_213713_(VEIL_TEXTURE).isPresent();
            } catch (Exception e) {
                veilTextureExists = false;
            }
            checkTexture = false;
        }

        // If texture exists
        if (veilTextureExists) {
            RenderSystem.enableBlend();
            RenderSystem.setShader(GameRenderer::m_172817_);
            RenderSystem.setShaderTexture(0, VEIL_TEXTURE);
            RenderSystem.setShaderColor(1.0F, 0.3F, 0.3F, intensity); // Красноватый оттенок

            event.getGuiGraphics().m_280411_(
                    VEIL_TEXTURE,
                    0, 0,
                    screenWidth, screenHeight,
                    0f, 0f,
                    1, 1, 1, 1
            );

            // Color and blend are reset right after drawing so that the reddish tint and the
            // intensity alpha do not carry over to later HUD elements.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.disableBlend();
        } else {
            event.getGuiGraphics().m_280509_(0, 0, screenWidth, screenHeight, color);
        }
    }
}

/*
 * Shows a full-screen jumpscare image for a countdown. trigger arms the countdown at 80, and tick,
 * called from ClientTickHandler in the END phase, lowers it. render, called from OverlayEvents,
 * draws the image; once the count reaches zero it hides the image and calls
 * JumpscareEffect.restore.
 */
package com.example.discai.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class JumpscareOverlay {
    private static final ResourceLocation IMAGE = new ResourceLocation("discai", "textures/gui/jumpscare.png");
    private static boolean active = false;
    private static int ticks = 0;

    public static void trigger() {
        active = true;
        ticks = 80;
    }

    public static void render(GuiGraphics guiGraphics) {
        if (!active) return;

        Minecraft mc = Minecraft.m_91087_();
        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();

        RenderSystem.enableBlend();
        guiGraphics.m_280163_(
                IMAGE,
                0, 0,
                0, 0,
                width, height,
                width, height
        );

        // The check runs after drawing, so the frame that finds zero still shows the image one
        // last time.
        if (ticks <= 0) { active = false; JumpscareEffect.restore(); }
    }

    public static void tick() {
        if (active) ticks--;
    }
}

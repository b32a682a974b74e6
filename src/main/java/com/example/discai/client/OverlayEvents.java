/*
 * Hooks JumpscareOverlay into the HUD by calling its render after the vanilla player_list overlay.
 * JumpscareOverlay itself decides whether anything is drawn.
 */
package com.example.discai.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai", value = Dist.CLIENT)
public class OverlayEvents {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        if (!event.getOverlay().id().m_135815_().equals("player_list")) return;
        JumpscareOverlay.render(event.getGuiGraphics());

    }
}

/*
 * While the client world's dimension id is discai:horror_dimension, replaces the fog distances
 * with a near plane of 0.5 and a far plane of 20. Other dimensions keep their normal fog.
 */
package com.example.discai.client;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai", value = Dist.CLIENT)
public class HorrorFog {

    private static final ResourceLocation HORROR_DIM = new ResourceLocation("discai", "horror_dimension");

    @SubscribeEvent
    public static void onFog(ViewportEvent.RenderFog event) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        if (!Minecraft.m_91087_().f_91073_.m_46472_().m_135782_().equals(HORROR_DIM)) return;

        event.setNearPlaneDistance(0.5F);
        event.setFarPlaneDistance(20.0F);
        // Forge applies the distances set on this event only when the event is canceled, so this
        // line is what makes them take effect.
        event.setCanceled(true);
    }
}

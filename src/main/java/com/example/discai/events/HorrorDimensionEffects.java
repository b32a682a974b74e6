/*
 * Applies effects to server players in discai:horror_dimension, timed by f_19797_. f_216964_ is
 * applied for 20 ticks every 20 ticks. f_19597_ and f_19613_ are applied for 60 ticks every 40
 * ticks. Every 200 ticks, a 0.01f roll applies f_19604_ for 40 ticks. Every instance uses
 * amplifier 0 with both flags false.
 */
package com.example.discai.events;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class HorrorDimensionEffects {

    private static final ResourceLocation HORROR_DIM =
            new ResourceLocation("discai", "horror_dimension");

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        if (!player.m_9236_().m_46472_().m_135782_().equals(HORROR_DIM)) return;

        if (player.f_19797_ % 20 == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 20, 0, false, false));
        }

        // A 60-tick duration on a 40-tick interval overlaps by 20 ticks, so these effects are
        // renewed before they expire. The 20-on-20 effect above is reapplied just as it ends.
        if (player.f_19797_ % 40 == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
        }

        if (player.f_19797_ % 200 == 0) {
            if (player.m_217043_().m_188501_() < 0.01f) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 40, 0, false, false));
            }
        }
    }
}

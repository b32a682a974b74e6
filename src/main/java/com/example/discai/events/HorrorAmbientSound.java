/*
 * Plays SoundEvents.f_11689_ at pitch 0.5 for server players in discai:horror_dimension. It runs
 * at the END phase of player ticks.
 */
package com.example.discai.events;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class HorrorAmbientSound {

    private static final ResourceLocation HORROR_DIM =
            new ResourceLocation("discai", "horror_dimension");

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        if (!player.m_9236_().m_46472_().m_135782_().equals(HORROR_DIM)) return;

        // Only ticks where f_19797_ is a multiple of 100 get a roll, and the 0.3f check thins
        // these further. HorrorSystemHandler plays the same sound on the same ticks with its own
        // roll, so both can sound at once.
        if (player.f_19797_ % 100 != 0) return;

        if (player.m_217043_().m_188501_() < 0.3f) {
            player.m_9236_().m_5594_(
                    null,
                    player.m_20183_(),
                    SoundEvents.f_11689_.m_203334_(),
                    SoundSource.AMBIENT,
                    1.0f,
                    0.5f
            );
        }
    }
}

/*
 * At intervals, tries to scare fearful players in the Level.f_46428_ dimension. After every
 * scareInOverworldIntervalTicks counted server ticks, each player there gets one roll against
 * scareInOverworldChance. Players flagged by m_7500_ or m_5833_ are skipped, and so is anyone
 * whose fear is 40 or less. A hit sends that player a ScarePacket. All three config values are
 * reread on each tick.
 */
package com.example.discai.handler;

import com.example.discai.capability.FearCapability;
import com.example.discai.config.ModConfig;
import com.example.discai.network.ModMessages;
import com.example.discai.network.ScarePacket;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WorldScareHandler {

    /**
     * One counter serves the whole server. It advances only while the feature is enabled, so
     * switching it off pauses the count rather than resetting it.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!ModConfig.COMMON.scareInOverworldEnabled.get()) return;

        tickCounter++;

        int interval = ModConfig.COMMON.scareInOverworldIntervalTicks.get();
        // With an interval of 1200, the roll happens on the 1200th counted tick and the counter
        // restarts at 0. An interval of 1 or less rolls every tick.
        if (tickCounter < interval) return;
        tickCounter = 0;

        double chance = ModConfig.COMMON.scareInOverworldChance.get();

        for (ServerLevel level : event.getServer().m_129785_()) {
            if (level.m_46472_() != Level.f_46428_) continue;

            for (ServerPlayer player : level.m_6907_()) {
                if (player.m_7500_() || player.m_5833_()) continue;

                // Проверяем capability страха
                boolean highFear = player.getCapability(FearCapability.FEAR).map(fear ->
                        fear.getFear() > 40
                ).orElse(false);

                if (!highFear) continue;

                if (level.f_46441_.m_188500_() < chance) {
                    ModMessages.sendToPlayer(player, new ScarePacket());
                }
            }
        }
    }
}

/*
 * Every configured number of server ticks, strikes lightning at each non-spectator overworld
 * player who stands under open sky and whose fear value exceeds a configured threshold. One static
 * tick counter is shared by all levels and reset whenever a server level loads.
 */
package com.example.discai.world;

import com.example.discai.capability.FearCapability;
import com.example.discai.config.ModConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class LightningScheduler {

    /**
     * Counts END-phase server ticks since the last check; it is shared across levels and never
     * saved.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel) {
            // Any server level load resets the counter, so the first check after loading waits a
            // full interval.
            tickCounter = 0;
            System.out.println("[DiscAI] Таймер молний сброшен при загрузке мира.");
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Example: with an interval of 200 the counter reaches 200 on the 200th tick, triggers a
        // check and restarts at 0; an interval of 0 or 1 checks on every tick.
        tickCounter++;
        int intervalTicks = ModConfig.COMMON.lightningInterval.get();
        if (tickCounter < intervalTicks) return;
        tickCounter = 0;

        // The config value is truncated toward zero, so 50.9 becomes 50, and the comparison below
        // is strict.
        int fearThreshold = ModConfig.COMMON.lightningFearThreshold.get().intValue();

        for (ServerLevel level : event.getServer().m_129785_()) {
            if (level.m_46472_() != Level.f_46428_) continue;

            for (ServerPlayer player : level.m_6907_()) {
                if (player.m_5833_()) continue;
                // Players under a roof or underground are skipped; only those with sky access are
                // struck.
                if (!level.m_45527_(player.m_20183_())) continue;

                // Players without the fear capability are skipped by ifPresent.
                player.getCapability(FearCapability.FEAR).ifPresent(fear -> {
                    if (fear.getFear() > fearThreshold) {
                        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
                        lightning.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                        level.m_7967_(lightning);
                        System.out.println("[DiscAI] Удар молнии по игроку " + player.m_7755_().getString());
                    }
                });
            }
        }
    }
}

/*
 * Runs a per-player storm countdown at the end of every server tick, only in the level whose
 * dimension equals Level.f_46428_. Fear from FearCapability at or above FEAR_THRESHOLD starts a
 * storm of STORM_DURATION_TICKS. If fear drops below the threshold while a storm runs, the storm
 * ends at once and a level-wide m_8606_ call is made. Otherwise an active storm loses one tick per
 * server tick, and applyStormEffects runs every tick while the duration stays positive. The static
 * stormDurations map is shared with isStormActive, and every player in the level gets an entry
 * written each tick, including zero.
 */
package com.example.discai.world;

import com.example.discai.capability.FearCapability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StormManager {
    /**
     * Remaining storm ticks per player UUID, where 0 means no storm; entries are overwritten but
     * never removed.
     */
    private static final Map<UUID, Integer> stormDurations = new HashMap<>();
    private static final int STORM_DURATION_TICKS = 6000; // 5 минут
    private static final int FEAR_THRESHOLD = 80;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires for both phases, so filtering to END makes each countdown step
        // happen once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        for (ServerLevel level : server.m_129785_()) {
            if (level.m_46472_() != Level.f_46428_) continue;
            for (ServerPlayer player : level.m_6907_()) {
                UUID uuid = player.m_20148_();
                int duration = stormDurations.getOrDefault(uuid, 0);
                boolean isStorming = duration > 0;
                // массив, чтобы записать результат из лямбды
                boolean[] fearHighEnough = {false};
                // A player without the capability keeps the flag false, which ends a running storm
                // just like low fear.
                player.getCapability(FearCapability.FEAR)
                        .ifPresent(fear -> fearHighEnough[0] = fear.getFear() >= FEAR_THRESHOLD);
                // For example, fear 80 with no storm sets 6000, and effects run on this same tick.
                // Once the countdown reaches 0 with fear still high, the next tick enters this
                // branch again and restarts the storm with a fresh message.
                if (fearHighEnough[0] && !isStorming) {
                    duration = STORM_DURATION_TICKS;
                    player.m_5661_(Component.m_237113_("§4Thunderstorm begins!"), false);
                } else if (!fearHighEnough[0] && isStorming) {
                    // страх упал – шторм прекращается
                    duration = 0;
                    // This is a level-wide call while durations are per player, so one player's
                    // fear dropping affects the level for everyone in it.
                    level.m_8606_(0, 0, false, false);
                    player.m_5661_(Component.m_237113_("§aThunderstorm subsides..."), false);
                } else if (isStorming) {
                    duration--;
                }
                if (duration > 0) {
                    // Эффекты
                    applyStormEffects(level, player);
                }
                stormDurations.put(uuid, duration);
            }
        }
    }

    /**
     * This spawns a lightning bolt with a 1-in-60 chance per call. Its x and z are the player's
     * position plus (roll - 0.5) * 40, with the roll in [0,1), which gives offsets in [-20, 20).
     * Its y comes from the MOTION_BLOCKING heightmap of that column.
     */
    private static void applyStormEffects(ServerLevel level, ServerPlayer player) {
        // Молнии
        if (level.f_46441_.m_188503_(60) == 0) {
            double x = player.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 40;
            double z = player.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 40;
            // The int casts truncate toward zero, so x = -3.7 reads column -3 rather than -4.
            double y = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos((int)x,0,(int)z)).m_123342_();
            LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
            bolt.m_6034_(x, y, z);
            level.m_7967_(bolt);
        }
        // Дождь
        if (!level.m_46471_()) {
            // This is checked on every effect tick, and STORM_DURATION_TICKS is reused here as the
            // argument.
            level.m_8606_(0, STORM_DURATION_TICKS, true, true);
        }
        // Сообщение о сгущающейся тьме
        if (player.f_19797_ % 100 == 0) {
            player.m_5661_(Component.m_237113_("§8The darkness is gathering around..."), true);
        }
    }

    /**
     * An unknown player defaults to 0 and reads as no storm.
     */
    public static boolean isStormActive(ServerPlayer player) {
        return stormDurations.getOrDefault(player.m_20148_(), 0) > 0;
    }
}

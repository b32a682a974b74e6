/*
 * Runs random cave events for players on the server. On each END-phase tick, a player passing the
 * f_46443_, m_5833_, world-bottom and isInCave checks either counts down a per-player cooldown or
 * gets a small chance of an event. triggerCaveEvent picks one of four handlers: spawning spiders,
 * placing blocks above the player, a whisper sound and message, or a config-gated scare packet.
 * Spider placement uses findSafeSpawnPos together with isDarkEnough and hasLightSourceNearby. The
 * static cooldown map is the only shared state, and it is set to 200 after every trigger.
 */
package com.example.discai.events;

import com.example.discai.config.ModConfig;
import com.example.discai.entity.ModEntities;
import com.example.discai.entity.SpiderEntity;
import com.example.discai.network.ModMessages;
import com.example.discai.network.ScarePacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CaveEventManager {

    /**
     * Holds the remaining cooldown per player UUID. Entries are never removed, only decremented
     * toward 0 or reset to 200.
     */
    private static final Map<UUID, Integer> cooldown = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        // Zuschauer überspringen
        if (player.m_5833_()) return;

        // Nicht unterhalb der Welt
        if (player.m_20186_() < player.m_9236_().m_141937_()) return;

        // Nur in Höhlen
        if (!isInCave(player)) return;

        // The count drops only on ticks that pass every check above. A cooldown of 200 therefore
        // lasts 200 ticks spent in a cave, not 200 ticks of play.
        if (cooldown.getOrDefault(player.m_20148_(), 0) > 0) {
            cooldown.merge(player.m_20148_(), -1, Integer::sum);
            return;
        }

        // The cooldown is set after the event runs, so it applies even when the chosen event does
        // nothing.
        if (player.m_9236_().f_46441_.m_188501_() < 0.005f) {
            triggerCaveEvent((ServerLevel) player.m_9236_(), player);
            cooldown.put(player.m_20148_(), 200);
        }
    }

    /**
     * Both conditions must hold: m_20186_() below 50, and m_45527_ false for the player's block
     * position.
     */
    private static boolean isInCave(Player player) {

        return player.m_20186_() < 50 &&
                !player.m_9236_().m_45527_(player.m_20183_());
    }

    private static void triggerCaveEvent(ServerLevel level, Player player) {

        int roll = level.f_46441_.m_188503_(4);

        // Only rolls 0 through 3 have a case, so any other value runs no event but still costs the
        // cooldown.
        switch (roll) {

            case 0 -> spawnSpiders(level, player);
            case 1 -> dropBlocks(level, player);
            case 2 -> playWhisper(level, player);
            case 3 -> triggerScare(level, player);
        }
    }

    // 👻 SCARE SYSTEM
    private static void triggerScare(ServerLevel level, Player player) {

        // The scare has its own config switch and chance. A roll of 3 can therefore end with no
        // effect while the 200-tick cooldown still starts.
        if (!ModConfig.COMMON.caveScareEnabled.get()) return;

        if (level.f_46441_.m_188500_() > ModConfig.COMMON.caveScareChance.get()) return;

        // The packet and sound are sent only for a ServerPlayer; any other Player gets nothing.
        if (player instanceof ServerPlayer serverPlayer) {

            ModMessages.sendToPlayer(serverPlayer, new ScarePacket());

            level.m_5594_(
                    null,
                    player.m_20183_(),
                    SoundEvents.f_215777_,
                    SoundSource.HOSTILE,
                    0.8f,
                    1.2f
            );
        }
    }

    // =====================
    // Spiders
    // =====================
    private static void spawnSpiders(ServerLevel level, Player player) {

        // When m_7500_() is true, the method returns before spawning anything and before the chat
        // message.
        if (player.m_7500_()) return;

        // There are three attempts, each with its own search, so between zero and three spiders
        // appear. The message below is sent even when none do.
        for (int i = 0; i < 3; i++) {

            BlockPos pos = findSafeSpawnPos(level, player.m_20183_(), 8);
            // Darkness and light are tested again here because findSafeSpawnPos may return a
            // fallback spot that failed these tests.
            if (pos != null && isDarkEnough(level, pos) && !hasLightSourceNearby(level, pos, 3)) {
                SpiderEntity spider = ModEntities.SPIDER.get()
                        .m_20615_(level);

                spider.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                level.m_7967_(spider);
            }
        }

        player.m_213846_(Component.m_237113_("§cSpiders emerge from the darkness!"));
    }

    private static boolean isDarkEnough(ServerLevel level, BlockPos pos) {
        int blockLight = level.m_45517_(LightLayer.BLOCK, pos);
        int skyLight = level.m_45517_(LightLayer.SKY, pos);
        // Both light layers must be under 8. For example, block light 3 with sky light 9 does not
        // count as dark.
        return blockLight < 8 && skyLight < 8;
    }

    /**
     * Scans a cube of (2*radius+1)^3 positions, 343 for radius 3, and returns at the first block
     * from the list.
     */
    private static boolean hasLightSourceNearby(ServerLevel level, BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    Block block = level.m_8055_(pos).m_60734_();
                    if (block == Blocks.f_50081_ || block == Blocks.f_50082_ || block == Blocks.f_50174_
                            || block == Blocks.f_50123_ || block == Blocks.f_49991_
                            || block == Blocks.f_50141_ || block == Blocks.f_50701_
                            || block == Blocks.f_50386_ || block == Blocks.f_50144_
                            || block == Blocks.f_50681_ || block == Blocks.f_50682_
                            || block == Blocks.f_50139_
                            || block == Blocks.f_50140_) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Tries up to 30 random positions near center, each needing m_60795_ at the spot and m_280296_
     * below it. The first candidate that is also dark with no nearby listed block is returned.
     * Otherwise the first candidate seen is returned, or null when no try qualifies.
     */
    private static BlockPos findSafeSpawnPos(ServerLevel level, BlockPos center, int radius) {
        BlockPos fallback = null;
        for (int i = 0; i < 30; i++) {
            int x = center.m_123341_() + level.f_46441_.m_188503_(radius * 2) - radius;
            int z = center.m_123343_() + level.f_46441_.m_188503_(radius * 2) - radius;
            int y = center.m_123342_() + level.f_46441_.m_188503_(5) - 2;

            BlockPos pos = new BlockPos(x, y, z);
            if (level.m_8055_(pos).m_60795_() &&
                level.m_8055_(pos.m_7495_())
                        .m_280296_()) {
                if (fallback == null) {
                    fallback = pos;
                }
                if (isDarkEnough(level, pos) && !hasLightSourceNearby(level, pos, 3)) {
                    return pos;
                }
            }
        }
        return fallback;
    }

    // =====================
    // Block Drop
    // =====================
    private static void dropBlocks(ServerLevel level, Player player) {

        // The base is m_6630_(5) of the player's position. All five tries stay on that one layer,
        // and a repeated offset simply retests the same spot.
        BlockPos base = player.m_20183_().m_6630_(5);

        for (int i = 0; i < 5; i++) {

            BlockPos pos = base.m_7918_(
                    level.f_46441_.m_188503_(5) - 2,
                    0,
                    level.f_46441_.m_188503_(5) - 2
            );
            if (level.m_46859_(pos)) level.m_7731_(pos, Blocks.f_49994_.m_49966_(), 3);
        }

        level.m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_12331_,
                SoundSource.BLOCKS,
                1.0f,
                1.0f
        );
    }

    // =====================
    // Whisper Event
    // =====================
    private static void playWhisper(ServerLevel level, Player player) {

        // Unlike the scare, the whisper has no chance or config gate and always plays when chosen.
        level.m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_12563_,
                SoundSource.AMBIENT,
                0.5f,
                1.5f
        );

        player.m_213846_(Component.m_237113_("§8[whisper] ...run..."));
    }
}

/*
 * Handles block breaks by players on the server in the level whose dimension equals
 * Level.f_46428_. A tunnel and pit are generated only when several checks pass in turn: the player
 * is not in creative or spectator mode, the position has no sky access and lies at a y from -52 to
 * -40, the distance is within range, the config chance roll succeeds, and the player faces
 * horizontally. The tunnel runs from the broken block along the player's facing. A pit is then dug
 * at its far end, followed by a sound and a message. isGenerating guards the whole generation so
 * that nested handler calls during it return immediately.
 */
package com.example.discai.world;

import com.example.discai.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class TunnelSpawner {

    /**
     * This is static and shared by all levels; it is reset in finally so an exception cannot leave
     * generation blocked.
     */
    private static boolean isGenerating = false;

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Защита от рекурсии
        if (isGenerating) return;

        Player player = event.getPlayer();
        // Проверяем, что это серверная сторона и игрок не в креативе и не наблюдатель
        if (player.m_9236_().f_46443_) return;
        if (player.m_7500_() || player.m_5833_()) return;

        Level level = player.m_9236_();
        if (!(level instanceof ServerLevel serverLevel)) return;
        if (level.m_46472_() != Level.f_46428_) return;

        BlockPos brokenPos = event.getPos();

        // Проверяем что это пещера (низкая высота, нет неба над головой)
        boolean isInCave = brokenPos.m_123342_() < 50 && !level.m_45527_(brokenPos);
        if (!isInCave) return;

        int y = brokenPos.m_123342_();
        // The range is inclusive, covering 13 layers from -52 to -40.
        if (y < -52 || y > -40) return;

        // Дистанция
        if (player.m_20275_(brokenPos.m_123341_(), brokenPos.m_123342_(), brokenPos.m_123343_()) > 25.0) return;

        // Шанс (конфиг)
        double chance = ModConfig.COMMON.tunnelSpawnChance.get();
        // The roll is in [0,1) and returns only when it is above chance. A chance of 0.1 passes
        // about 10% of the time, and 1.0 or more always passes.
        if (serverLevel.f_46441_.m_188500_() > chance) return;

        // Направление: строго горизонтальное (NORTH, SOUTH, EAST, WEST)
        Direction dir = player.m_6350_();
        // Only facings on a horizontal axis continue, which matches the tunnel generator's
        // expectation.
        if (!dir.m_122434_().m_122479_()) return;

        isGenerating = true;
        try {
            int width = ModConfig.COMMON.tunnelWidth.get();
            int height = ModConfig.COMMON.tunnelHeight.get();
            int length = ModConfig.COMMON.tunnelLength.get();

            // Генерация туннеля с указанием направления
            TunnelGenerator.generateTunnel(serverLevel, brokenPos, width, height, length, dir);

            // ---- Пропасть в конце туннеля ----
            BlockPos endPos = brokenPos.m_5484_(dir, length);
            // Копаем вниз от конечной точки на глубину pitDepth, не трогая дно мира
            int pitDepth = ModConfig.COMMON.tunnelPitDepth.get();
            // This takes pitDepth layers counting endPos itself, clamped to stay one above the
            // world bottom. With end y -45, depth 10 and bottom -64, minY = max(-63, -54) = -54,
            // which digs -45 down to -54.
            int minY = Math.max(level.m_141937_() + 1, endPos.m_123342_() - pitDepth + 1);
            for (int dw = -width/2; dw <= width/2; dw++) {
                for (int dz = 0; dz < 4; dz++) {
                    for (int pitY = endPos.m_123342_(); pitY >= minY; pitY--) {
                        // For a horizontal direction, one of the two step values is zero. So dw
                        // moves sideways and dz moves forward, giving a width × 4 footprint ahead
                        // of endPos.
                        BlockPos pitPos = endPos.m_7918_(dw * dir.m_122431_() + dz * dir.m_122429_(), pitY - endPos.m_123342_(), dw * dir.m_122429_() + dz * dir.m_122431_());
                        if (pitPos.m_123342_() >= level.m_141937_())
                            level.m_46961_(pitPos, false); // false = без выпадения предметов
                    }
                }
            }

            // Звуковой эффект обрушения
            level.m_5594_(null, brokenPos, SoundEvents.f_11913_, SoundSource.BLOCKS, 1.0f, 1.0f);

            // Сообщение
            player.m_213846_(Component.m_237113_("§cThe ground is slipping away from under my feet!"));
        } finally {
            isGenerating = false;
        }
    }
}

/*
 * Forge player-tick handler that rarely spawns a horror entity 20 to 39 blocks from the player. It
 * gives up when a player found near that spot passes the player's m_142582_ check.
 */
package com.example.discai.ai;

import com.example.discai.entity.HorrorEntity;
import com.example.discai.entity.ModEntities;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SpawnBehindSystem {

    private static final Random random = new Random();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {

        // Handles only the END phase and only the server side, which makes the ServerLevel cast
        // below valid.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        ServerLevel level = (ServerLevel) player.m_9236_();

        // Only ticks where f_19797_ is a multiple of 20000 pass. Of those, about 6% continue,
        // since any draw above 0.06 returns.
        if (player.f_19797_ % 20000 != 0) return;

        if (random.nextFloat() > 0.06f) return;

        // The distance is 20 + nextInt(20), so 20 to 39 blocks along the direction m_122424_ gives
        // for the player's m_6350_.
        BlockPos spawnPos = player.m_20183_()
                .m_5484_(player.m_6350_().m_122424_(),
                        20 + random.nextInt(20));

        Player nearest = level.m_45924_(
                spawnPos.m_123341_(),
                spawnPos.m_123342_(),
                spawnPos.m_123343_(),
                10.0,
                false);

        // The search uses radius 10.0 around the spot. A null result lets the spawn go ahead.
        if (nearest != null && player.m_142582_(nearest)) {
            return;
        }

        HorrorEntity entity =
                ModEntities.HORROR_ENTITY.get().m_20615_(level);

        if (entity != null) {
            entity.m_6034_(
                    spawnPos.m_123341_(),
                    spawnPos.m_123342_(),
                    spawnPos.m_123343_()
            );
            level.m_7967_(entity);
        }
    }
}

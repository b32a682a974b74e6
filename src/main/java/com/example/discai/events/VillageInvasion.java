/*
 * On END-phase player ticks, reads the player's fear capability. When fear is above 70 and a 0.01
 * draw succeeds, it spawns a SpiderEntity at the block of the first villager within 50 blocks.
 * Nothing happens if the capability is absent or no villager is near.
 */
package com.example.discai.events;

import com.example.discai.capability.FearCapability;
import com.example.discai.entity.ModEntities;
import com.example.discai.entity.SpiderEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class VillageInvasion {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        ServerLevel level = (ServerLevel) player.m_9236_();

        player.getCapability(FearCapability.FEAR).ifPresent(fear -> {

            // The test is strictly greater than 70, so a fear of exactly 70 never triggers. The
            // draw runs on every tick while fear stays high.
            if (fear.getFear() > 70 && level.f_46441_.m_188501_() < 0.01f) {

                List<Villager> villagers = level.m_45976_(Villager.class, player.m_20191_().m_82400_(50));
                if (villagers.isEmpty()) return;

                BlockPos spawnPos = villagers.get(0).m_20183_();

                SpiderEntity spider = ModEntities.SPIDER.get().m_20615_(level);
                // The spider is placed at the villager's integer block coordinates, which is that
                // block's corner, not its centre.
                spider.m_6034_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());
                level.m_7967_(spider);
            }
        });
    }
}

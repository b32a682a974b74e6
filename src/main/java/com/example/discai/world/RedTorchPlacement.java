/*
 * On each server-side player tick, with a 0.5% chance, places a torch near a player who is below y
 * 40 and has no sky overhead. The class has no event-bus annotation, so it acts only once it is
 * registered on a bus.
 */
package com.example.discai.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RedTorchPlacement {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        Level level = player.m_9236_();
        if (level.f_46443_) return;
        
        // Спавним красный факел редко и ТОЛЬКО на высоте < 40
        if (player.m_20186_() < 40 && !level.m_45527_(player.m_20183_()) && level.f_46441_.m_188501_() < 0.005f) {
            // Offsets are -3..3 on x and z and 0..2 upward, so the spot lies in a 7 by 3 by 7 box
            // from the player's block.
            BlockPos pos = player.m_20183_().m_7918_(
                level.f_46441_.m_188503_(7) - 3,
                level.f_46441_.m_188503_(3),
                level.f_46441_.m_188503_(7) - 3
            );
            // The spot needs air with a solid block below; otherwise the attempt is dropped
            // without retry.
            if (level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7495_()).m_280296_()) {
                level.m_7731_(pos, Blocks.f_50174_.m_49966_(), 3);
            }
        }
    }
}

/*
 * Hooks chunk loads on the server and, for a chunk in the f_46428_ level with a player within ten
 * chunks on both axes, asks CraterGenerator for a crater with rarity 2000.
 */
package com.example.discai.world.feature;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class CraterSpawner {
    private static final int CRATER_RARITY = 2000;

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        if (serverLevel.m_46472_() != Level.f_46428_) return;

        // Square test on chunk coordinates: a player in chunk (5, -3) counts for chunk (15, 7) but
        // not for (16, 7).
        boolean hasPlayerNearby = serverLevel.m_6907_().stream()
            .anyMatch(p -> Math.abs(p.m_146902_().f_45578_ - event.getChunk().m_7697_().f_45578_) <= 10 &&
                           Math.abs(p.m_146902_().f_45579_ - event.getChunk().m_7697_().f_45579_) <= 10);
        if (!hasPlayerNearby) return;

        CraterGenerator.tryGenerateCrater(serverLevel, event.getChunk(), CRATER_RARITY);
    }
}

/*
 * Places each of six named structures once per horror dimension, near whichever player is ticking
 * there while its key is still missing from the saved HorrorWorldData tag. On each END-phase tick
 * the handler reads the compound tag and spawns every missing key at a position from
 * findLavaSurfacePos. It then marks each key true and writes the tag back only if something
 * changed. findLavaSurfacePos always returns a position, so all missing keys are placed in a
 * single tick, and later ticks only do lookups.
 */
package com.example.discai.events;

import com.example.discai.world.HorrorWorldData;
import com.example.discai.world.StructureSpawner;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class StructureTick {

    private static final ResourceLocation HORROR_DIM =
            new ResourceLocation("discai", "horror_dimension");

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        // пропускаем, если игрок ниже дна мира
        if (player.m_20186_() < player.m_9236_().m_141937_()) return;

        ServerLevel level = player.m_284548_();
        if (!level.m_46472_().m_135782_().equals(HORROR_DIM)) return;

        HorrorWorldData worldData = HorrorWorldData.get(level);
        CompoundTag spawnedTag = worldData.getStructuresData();

        // ===== ТВОИ СТРУКТУРЫ =====
        String[] structures = {
                "ruin_1",
                "ruin_2",
                "discaibridge",
                "discairoom1",
                "discairoom2",
                "discaitower"
        };

        boolean updated = false;

        for (String key : structures) {
            // Only whether the key exists is tested. The stored true value is never read.
            if (spawnedTag.m_128441_(key)) continue;

            BlockPos spawnPos = findLavaSurfacePos(level, player.m_20183_());
            if (spawnPos == null) continue;

            // Each structure gets its own random search, so the six may land in different places
            // near the same player.
            StructureSpawner.spawn(level, spawnPos, key);

            spawnedTag.m_128379_(key, true);
            updated = true;
        }

        // The tag is passed back to the world data only when at least one structure was placed
        // this tick.
        if (updated) {
            worldData.setStructuresData(spawnedTag);
        }
    }


    // поиск мест спавна на лаве / незерраке
    private static BlockPos findLavaSurfacePos(ServerLevel level, BlockPos center) {
        // Makes up to 20 random probes: x and z are the draw bounded by 101 minus 50, and y is the
        // draw bounded by 40 minus 20. The first probe that is air above f_49991_ is accepted, or
        // the position above f_50134_ when that position is air.
        for (int i = 0; i < 20; i++) {

            int x = center.m_123341_() + level.f_46441_.m_188503_(101) - 50;
            int z = center.m_123343_() + level.f_46441_.m_188503_(101) - 50;

            int y = center.m_123342_() + level.f_46441_.m_188503_(40) - 20;
            // Y is kept 10 blocks inside the level's bounds. For example, if m_141937_() were 0, a
            // raw y of -15 would be raised to 10.
            y = Math.max(level.m_141937_() + 10, Math.min(level.m_151558_() - 10, y));

            BlockPos pos = new BlockPos(x, y, z);

            // воздух над лавой
            if (level.m_8055_(pos).m_60795_() &&
                    level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49991_))
                return pos;

            if (level.m_8055_(pos).m_60713_(Blocks.f_50134_) &&
                    level.m_8055_(pos.m_7494_()).m_60795_()) {
                return pos.m_7494_();
            }
        }

        // The fallback after 20 failed probes is a fixed offset from the player's own block, so
        // structures can end up right at the player.
        return center.m_6630_(2);
    }
}

/*
 * Sometimes replaces a newly created villager in a server level with a D-villager, copying its
 * position and rotation, before the villager joins the world. The handler skips client levels,
 * non-villagers and entities loaded from disk. It then needs a random draw, no D-villager within
 * 64 blocks and no player within 20 blocks, so most villagers are left untouched.
 */
package com.example.discai.events;

import com.example.discai.entity.DVillagerEntity;
import com.example.discai.entity.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ModSpawnEvents {

    @SubscribeEvent
    public static void onVillagerSpawn(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(event.getEntity() instanceof Villager villager)) return;

        // Villagers that are already saved in the world are skipped, so they are not swapped again
        // each time their chunk loads.
        if (event.loadedFromDisk()) return;

        // Только 10% шанс
        if (level.f_46441_.m_188501_() > 0.10F) return;

        // Не спавнить D-жителя слишком близко к другому
        int count = level.m_45976_(
                DVillagerEntity.class,
                new AABB(villager.m_20183_()).m_82400_(64)
        ).size();

        // Any D-villager inside the box, which is grown by 64 blocks each way around the
        // villager's block, blocks the swap. This keeps replacements spread apart.
        if (count > 0) return;

        // Если рядом игрок в радиусе 20 — НЕ заменять
        Player player = level.m_45930_(villager, 20.0);
        if (player != null) return;

        // Создаём D-жителя на месте обычного
        DVillagerEntity d = ModEntities.D_VILLAGER.get().m_20615_(level);
        // If the entity type gives no instance, the original villager stays and the event goes on
        // normally.
        if (d == null) return;

        d.m_7678_(villager.m_20185_(), villager.m_20186_(), villager.m_20189_(),
                villager.m_146908_(), villager.m_146909_());

        // 30% становится невидимым
        if (level.f_46441_.m_188501_() < 0.30F) {
            d.m_6842_(true);
        }

        // The villager is removed and the join event is cancelled before the D-villager is added.
        // As a result the original never enters the level, and the replacement takes its place.
        villager.m_146870_();
        event.setCanceled(true);
        level.m_7967_(d);

        level.m_5594_(null, villager.m_20183_(),
                SoundEvents.f_12404_, SoundSource.HOSTILE, 0.7F, 0.6F);
    }
}

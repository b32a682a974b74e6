/*
 * Once per server tick, at the end phase, checks each player in every server level whose fear is
 * above 50 and pulls distant spiders back toward them. Candidate spiders are inside a 48-block
 * expansion of the player's bounding box and at least 20 blocks away. teleportNearPlayer places
 * each one on a random ring around the player, then plays a sound and a particle burst. No state
 * is kept between ticks; each mob's own f_19797_ value decides when it may jump.
 */
package com.example.discai.handler;

import com.example.discai.capability.FearCapability;
import com.example.discai.entity.ModEntities;
import com.example.discai.entity.SpiderEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EntityTeleportHandler {
    /**
     * Compared against squared distance: a spider 30 blocks away gives 900, which is not below
     * 400, so it may teleport; one 15 blocks away gives 225 and is skipped.
     */
    private static final double TELEPORT_DISTANCE_SQR = 20 * 20;
    private static final int TELEPORT_COOLDOWN_TICKS = 100;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        for (ServerLevel level : event.getServer().m_129785_()) {
            for (Player player : level.m_6907_()) {
                if (player.m_5833_()) continue;

                player.getCapability(FearCapability.FEAR).ifPresent(fear -> {
                    if (fear.getFear() > 50) {
                        List<? extends Mob> entities = level.m_45976_(
                                Mob.class, player.m_20191_().m_82400_(48)
                        );

                        for (Mob mob : entities) {
                            if (mob.m_20280_(player) < TELEPORT_DISTANCE_SQR) continue;
                            if (!(mob instanceof SpiderEntity || mob.m_6095_() == ModEntities.SPIDER.get())) continue;

                            // With a value of 100 a spider qualifies only on ticks where f_19797_
                            // is 0, 100, 200 and so on. A spider near two fearful players can be
                            // moved once for each of them on the same tick.
                            if (mob.f_19797_ % TELEPORT_COOLDOWN_TICKS == 0) {
                                teleportNearPlayer(mob, player);
                            }
                        }
                    }
                });
            }
        }
    }

    private static void teleportNearPlayer(Mob mob, Player player) {
        ServerLevel level = (ServerLevel) mob.m_9236_();

        // Draws of 0.25 and 0.5 give a quarter-turn angle and a distance of 3 + 1.5 = 4.5 blocks
        // from the player.
        double angle = level.f_46441_.m_188500_() * 2 * Math.PI;
        double distance = 3 + level.f_46441_.m_188500_() * 3;

        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;
        double y = player.m_20186_();

        // Only the one block at the target is tested; if it fails m_60795_ the mob is raised one
        // block, and the block above is not checked.
        if (!level.m_8055_(BlockPos.m_274561_(x, y, z)).m_60795_()) {
            y = player.m_20186_() + 1;
        }

        mob.m_6021_(x, y, z);

        // Эффекты
        mob.m_5496_(SoundEvents.f_11852_, 1.0f, 1.0f);
        if (!level.f_46443_) {
            for (int i = 0; i < 20; i++) {
                level.m_8767_(
                        ParticleTypes.f_123760_,
                        mob.m_20185_(),
                        mob.m_20186_() + 1,
                        mob.m_20189_(),
                        0,
                        (level.f_46441_.m_188500_() - 0.5) * 0.5,
                        level.f_46441_.m_188500_() * 0.5,
                        (level.f_46441_.m_188500_() - 0.5) * 0.5,
                        1.0
                );
            }
        }
    }
}

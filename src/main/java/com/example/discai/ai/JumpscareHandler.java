/*
 * Spawns a horror entity just in front of the player and queues its removal two seconds later. It
 * then plays a loud sound at the player, whether or not the entity could be created.
 */
package com.example.discai.ai;

import com.example.discai.entity.ModEntities;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class JumpscareHandler {

    public static void trigger(ServerPlayer player) {

        ServerLevel level = player.m_284548_();

        Entity entity =
                ModEntities.HORROR_ENTITY.get().m_20615_(level);

        if (entity != null) {

            // Places the entity ahead by 1.5 times the horizontal parts of the look vector, at the
            // height m_20188_ gives, turned to the player's m_146908_ value with zero for the
            // second angle.
            entity.m_7678_(
                    player.m_20185_() + player.m_20154_().f_82479_ * 1.5,
                    player.m_20188_(),
                    player.m_20189_() + player.m_20154_().f_82481_ * 1.5,
                    player.m_146908_(),
                    0.0F
            );

            level.m_7967_(entity);

            // удалить через 2 секунды
            CompletableFuture.delayedExecutor(2, TimeUnit.SECONDS, level.m_7654_())
                    .execute(entity::m_146870_);
        }

        player.m_9236_().m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_11922_,
                SoundSource.HOSTILE,
                5.0f,
                1.0f
        );
    }
}

/*
 * On the server, plays ModSounds.PLAYER_BREATHE at a hurt player's position whenever the damage
 * has a living entity as its cause.
 */
package com.example.discai.sound;

import com.example.discai.ai.ModSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SoundOnAttackHandler {

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        // m_7639_ is the entity that caused the damage, such as a skeleton for its arrow; falls,
        // fire and similar sources have none and are skipped.
        if (!(event.getSource().m_7639_() instanceof LivingEntity)) return;

        // A null player argument means every nearby player, the hurt one included, hears the
        // sound.
        player.m_9236_().m_5594_(
                null,
                player.m_20183_(),
                ModSounds.PLAYER_BREATHE.get(),
                SoundSource.PLAYERS,
                1.0f,
                1.0f
        );
    }
}

/*
 * Adds a flat 10 fear to a player who is hurt on the server by a damage source whose m_7639_
 * entity is one of the four custom creature types. The damage amount plays no part, and the event
 * is only read, never changed or cancelled.
 */
package com.example.discai.handler;

import com.example.discai.capability.FearCapability;
import com.example.discai.entity.GiantAlexEntity;
import com.example.discai.entity.GiantFigureEntity;
import com.example.discai.entity.GiantSquidEntity;
import com.example.discai.entity.SpiderEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FearOnDamageHandler {


    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        if (player.m_9236_().f_46443_) return;

        // Damage with no living entity behind it, including a null m_7639_, stops here.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;

        boolean isCustomMob = attacker instanceof SpiderEntity ||
                attacker instanceof GiantSquidEntity ||
                attacker instanceof GiantFigureEntity ||
                attacker instanceof GiantAlexEntity;

        if (isCustomMob) {
            player.getCapability(FearCapability.FEAR).ifPresent(fear -> {
                fear.addFear(10);
            });
        }
    }
}

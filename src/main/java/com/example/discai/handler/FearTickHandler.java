/*
 * On every server-side player tick, raises the player's fear by small random amounts from three
 * checks. The checks are: being in the discai:horror_dimension level, being within 10 blocks of
 * the custom creatures, and being below y 50 without sky access in the Level.f_46428_ dimension.
 * Each check rolls on its own against CHANCE, and the hits are summed before one addFear call.
 * Players already at 100 or more are skipped.
 */
package com.example.discai.handler;

import com.example.discai.capability.FearCapability;
import com.example.discai.entity.GiantAlexEntity;
import com.example.discai.entity.GiantFigureEntity;
import com.example.discai.entity.GiantSquidEntity;
import com.example.discai.entity.SpiderEntity;

import java.util.Random;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FearTickHandler {
    private static final Random RANDOM = new Random();
    /**
     * Every roll is a nextFloat() below 0.3, so each contribution lands on about 30% of ticks.
     */
    private static final float CHANCE = 0.3f;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().f_46443_) return; // Работает только на сервере

        player.getCapability(FearCapability.FEAR).ifPresent(fear -> {
            float currentFear = fear.getFear();

            // Если шкала страха уже максимальна — не увеличиваем
            if (currentFear >= 100) return;

            float fearIncrease = 0.0f;

            // 1. Измерение ужасов
            if (player.m_9236_().m_46472_().m_135782_().toString().equals("discai:horror_dimension")) {
                if (RANDOM.nextFloat() < CHANCE) {
                    fearIncrease += 0.01f;
                }
            }

            // 2. Проверка мобов поблизости
            AABB area = player.m_20191_().m_82400_(10.0);
            boolean nearEntity = false;

            // Each matching entity gets its own roll, so crowds add up. Two spiders and one
            // GiantAlexEntity that all hit give 0.02 + 0.02 + 0.05 = 0.09 this tick.
            for (Entity entity : player.m_9236_().m_45976_(Entity.class, area)) {
                if (entity instanceof SpiderEntity ||
                        entity instanceof GiantSquidEntity ||
                        entity instanceof GiantFigureEntity) {

                    nearEntity = true;

                    if (RANDOM.nextFloat() < CHANCE) {
                        fearIncrease += 0.02f;
                    }
                }
                if (entity instanceof GiantAlexEntity) {
                    nearEntity = true;

                    if (RANDOM.nextFloat() < CHANCE) {
                        fearIncrease += 0.05f;
                    }
                }
            }

            // 3. Проверка глубоких пещер (ниже Y=50 в Overworld без неба)
            if (player.m_9236_().m_46472_() == Level.f_46428_ &&
                    player.m_20186_() < 50 &&
                    !player.m_9236_().m_45527_(player.m_20183_())) {

                // Небольшой шанс испугаться в глубоких пещерах
                if (RANDOM.nextFloat() < CHANCE) {
                    fearIncrease += 0.005f;
                }
            }

            // Применяем Fear Increase
            if (fearIncrease > 0) {
                // The check against 100 above does not limit this sum, so fear at 99.99 still
                // receives the full amount passed to addFear.
                fear.addFear(fearIncrease);
            }
        });
    }
}

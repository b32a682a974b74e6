/*
 * On each server-side player tick, rescues a player who has dropped more than 5 blocks below the
 * level's m_141937_ height. The player is moved to a fixed spot and sent a chat message; if that
 * height were -64, any y below -69 triggers it.
 */
package com.example.discai.handler;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class FallHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        Level level = player.m_9236_();

        // Проверка — упал ли игрок ниже уровня пустоты
        if (player.m_20186_() < level.m_141937_() - 5) {

            // Телепортация
            ServerLevel overworld = player.m_20194_().m_129783_();
            // The destination is always (0, 70, 0) in the level from m_129783_, whatever dimension
            // the fall happened in. The player keeps their current rotation.
            player.m_8999_(
                    overworld,
                    0, 70, 0,
                    player.m_146908_(),
                    player.m_146909_()
            );

            // Сообщение игроку
            player.m_240418_(Component.m_237113_("§cВас выбросило из пустоты!"), false);
        }
    }
}

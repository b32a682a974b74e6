/*
 * Watches server chat and acts only while HorrorConfig.ENABLED is set. The message is lowercased
 * before the contains check, so "HORROR" or "Horrorshow" match as well as "horror".
 */
package com.example.discai.events;

import com.example.discai.HorrorConfig;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ChatHandler {

    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {

        if (!HorrorConfig.ENABLED) return;

        String msg = event.getMessage().getString().toLowerCase();

        if (msg.contains("horror")) {

            ServerPlayer player = event.getPlayer();
            // Spieler wird mit der Nachricht getrennt
            player.f_8906_.m_9942_(
                    Component.m_237113_("§cDont say this word again..")
            );
        }
    }
}

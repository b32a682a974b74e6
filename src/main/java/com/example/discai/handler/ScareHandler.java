package com.example.discai.handler;

import com.example.discai.config.ModConfig;
import com.example.discai.network.ModMessages;
import com.example.discai.network.ScarePacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ScareHandler {
    @SubscribeEvent
    public static void onChestOpen(PlayerInteractEvent.RightClickBlock event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            if (player.m_9236_().f_46441_.m_188500_() < ModConfig.COMMON.chestOpenScareChance.get()) {
                ModMessages.sendToPlayer(player, new ScarePacket());
            }
        }
    }
}

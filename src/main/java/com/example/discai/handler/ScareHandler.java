/*
 * Sends a ScarePacket to a server player who right-clicks a Blocks.f_50087_ block with the main
 * hand. It fires only when a random draw falls below the configured chestOpenScareChance, so a
 * chance of 0.25 fires on roughly a quarter of such clicks.
 */
package com.example.discai.handler;

import com.example.discai.config.ModConfig;
import com.example.discai.network.ModMessages;
import com.example.discai.network.ScarePacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ScareHandler {
    @SubscribeEvent
    public static void onChestOpen(PlayerInteractEvent.RightClickBlock event) {
        // The event is raised once per hand, so accepting only the main hand gives one roll per
        // click.
        if (event.getEntity() instanceof ServerPlayer player && event.getHand() == InteractionHand.MAIN_HAND
                && event.getLevel().m_8055_(event.getPos()).m_60713_(Blocks.f_50087_)) {
            if (player.m_9236_().f_46441_.m_188500_() < ModConfig.COMMON.chestOpenScareChance.get()) {
                ModMessages.sendToPlayer(player, new ScarePacket());
            }
        }
    }
}

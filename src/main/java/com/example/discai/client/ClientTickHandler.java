/*
 * Runs in both phases of every client tick. When KeyInputHandler.TOGGLE_KEY's m_90859_ check
 * returns true, it sends a ToggleFakeCreativePacket to the server. In the END phase it also
 * advances JumpscareOverlay's countdown.
 */
package com.example.discai.client;

import com.example.discai.network.ModMessages;
import com.example.discai.network.ToggleFakeCreativePacket;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class ClientTickHandler {
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (KeyInputHandler.TOGGLE_KEY.m_90859_()) {
            ModMessages.sendToServer(new ToggleFakeCreativePacket());
        }
        if (event.phase == TickEvent.Phase.END) JumpscareOverlay.tick();
    }
}

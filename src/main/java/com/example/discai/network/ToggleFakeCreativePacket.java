/*
 * Handles a packet with no payload: the sending player's FakeCreativeToggle.toggle runs as queued
 * work on the server thread, and a null sender is skipped. The packet is marked handled at once.
 */
package com.example.discai.network;

import com.example.discai.events.FakeCreativeToggle;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ToggleFakeCreativePacket {

    public static void handle(ToggleFakeCreativePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                FakeCreativeToggle.toggle(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

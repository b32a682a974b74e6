/*
 * An empty message that, when handled, runs JumpscareOverlay.trigger and then
 * JumpscareEffect.trigger on the receiving side's main thread.
 */
package com.example.discai.network;

import com.example.discai.client.JumpscareEffect;
import com.example.discai.client.JumpscareOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class JumpscarePacket {

    /**
     * There are no fields, so nothing is written, and decode reads nothing and returns a fresh
     * instance.
     */
    public static void encode(JumpscarePacket msg, FriendlyByteBuf buf) {
    }

    public static JumpscarePacket decode(FriendlyByteBuf buf) {
        return new JumpscarePacket();
    }

    public static void handle(JumpscarePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves both calls off the network thread; the packet is marked handled at
        // once.
        ctx.get().enqueueWork(() -> {
            JumpscareOverlay.trigger();
            JumpscareEffect.trigger();
        });
        ctx.get().setPacketHandled(true);
    }
}

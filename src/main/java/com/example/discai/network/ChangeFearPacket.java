/*
 * Carries a signed int amount from a client to the server, where it is added to the sending
 * player's fear capability. encode writes the int and decode reads it back in the same order.
 * handle defers the update to the server main thread through enqueueWork.
 */
package com.example.discai.network;

import com.example.discai.capability.FearCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ChangeFearPacket {

    private final int amount;

    public ChangeFearPacket(int amount) {
        this.amount = amount;
    }

    public static void encode(ChangeFearPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.amount);
    }

    public static ChangeFearPacket decode(FriendlyByteBuf buf) {
        return new ChangeFearPacket(buf.readInt());
    }

    public static void handle(ChangeFearPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                player.getCapability(FearCapability.FEAR).ifPresent(fear -> {
                    // The amount is added exactly as sent, so a negative value is passed straight
                    // to addFear.
                    fear.addFear(msg.amount);
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

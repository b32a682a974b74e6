/*
 * An empty event packet: when a client handles it, ScareHandlerClient.triggerScareClient runs on
 * the client main thread. encode writes nothing and decode returns a new instance, so the message
 * consists only of its registered id.
 */
package com.example.discai.network;

import com.example.discai.client.ScareHandlerClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ScarePacket {

    public static void encode(ScarePacket msg, FriendlyByteBuf buf) {
        // Нет данных, только событие
    }

    public static ScarePacket decode(FriendlyByteBuf buf) {
        return new ScarePacket();
    }

    public static void handle(ScarePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ScareHandlerClient.triggerScareClient();
        });
        ctx.get().setPacketHandled(true);
    }
}

/*
 * A payload-free trigger that, once received on a client, opens PrivacySettingsScreen through the
 * client Minecraft instance. encode writes nothing and decode returns a new instance, so the
 * registered id alone carries the meaning. handle queues the screen change onto the client main
 * thread rather than running GUI work on the network thread.
 */
package com.example.discai.network;

import com.example.discai.client.gui.PrivacySettingsScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Пакет для открытия экрана приватности на клиенте
 */
public class OpenPrivacyScreenPacket {

    // Нет данных, просто триггер
    public static void encode(OpenPrivacyScreenPacket msg, FriendlyByteBuf buf) {}

    public static OpenPrivacyScreenPacket decode(FriendlyByteBuf buf) {
        return new OpenPrivacyScreenPacket();
    }

    public static void handle(OpenPrivacyScreenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft.m_91087_().m_91152_(new PrivacySettingsScreen());
        });
        ctx.get().setPacketHandled(true);
    }
}

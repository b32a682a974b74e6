/*
 * Pushes one player's fear value, keyed by UUID, to a client, which writes it into that player's
 * fear capability. encode writes the UUID before the float and decode reads them in that same
 * order, so the two methods must change together. handle runs the update on the client main thread
 * through enqueueWork.
 */
package com.example.discai.network;

import com.example.discai.capability.FearCapability;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class FearSyncPacket {

    private final UUID playerId;
    private final float fearValue;

    public FearSyncPacket(UUID playerId, float fearValue) {
        this.playerId = playerId;
        this.fearValue = fearValue;
    }

    public static void encode(FearSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.writeFloat(msg.fearValue);
    }

    public static FearSyncPacket decode(FriendlyByteBuf buf) {
        return new FearSyncPacket(buf.m_130259_(), buf.readFloat());
    }

    public static void handle(FearSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Клиент получает синхронизацию
            Player player = Minecraft.m_91087_().f_91073_.m_46003_(msg.playerId);
            // Null when no player with this UUID is found on the client, and then the value is
            // simply dropped.
            if (player != null) {
                player.getCapability(FearCapability.FEAR).ifPresent(fear -> {
                    // setFear replaces the client's value outright, whereas ChangeFearPacket adds
                    // to it.
                    fear.setFear(msg.fearValue);
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

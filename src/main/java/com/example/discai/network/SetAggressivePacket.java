/*
 * Carries an entity id and an aggressive flag to the server, whose handler looks the id up in the
 * sender's level and, if that entity is a DVillagerEntity, calls setForcedAggressive with the
 * flag.
 */
package com.example.discai.network;

import com.example.discai.entity.DVillagerEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class SetAggressivePacket {

    private final int entityId;
    private final boolean aggressive;

    public SetAggressivePacket(int entityId, boolean aggressive) {
        this.entityId = entityId;
        this.aggressive = aggressive;
    }

    /**
     * Reads in the same order encode writes, an int and then a boolean, so changing one side means
     * changing both.
     */
    public SetAggressivePacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.aggressive = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeBoolean(aggressive);
    }

    public static void handle(SetAggressivePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender is null when the packet is handled on a client, so only the server side
            // acts.
            if (player == null) return;
            // An id that no longer matches any entity gives null, which fails the instanceof test
            // below, so nothing changes.
            Entity entity = player.m_9236_().m_6815_(msg.entityId);
            if (entity instanceof DVillagerEntity villager) {
                villager.setForcedAggressive(msg.aggressive);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

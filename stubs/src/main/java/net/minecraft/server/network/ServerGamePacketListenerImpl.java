// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; packets and disconnects are recorded and printed.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;
    private final MinecraftServer server;
    public final List<Packet<?>> sent = new ArrayList<>();
    public String disconnectReason;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) { this.server = server; this.f_9743_ = player; }

    public void m_9829_(Packet<?> packet) {
        sent.add(packet);
        if (packet instanceof ClientboundBlockEntityDataPacket data && Minecraft.m_91087_() != null
                && Minecraft.m_91087_().f_91073_ != null) Minecraft.m_91087_().f_91073_.handleBlockEntityData(data);
        System.out.println("[packet] " + f_9743_.m_36316_().getName() + ": " + packet);
    }

    public void m_9942_(Component reason) {
        if (disconnectReason != null) return;
        disconnectReason = reason.getString();
        System.out.println("[disconnect] " + f_9743_.m_36316_().getName() + ": " + disconnectReason);
        // The player leaves the list at once; Minecraft first sends a disconnect packet and
        // removes the player when the connection closes.
        server.m_6846_().m_11314_().remove(f_9743_);
        f_9743_.m_146870_();
    }
}

// Stand-in for Minecraft's ClientboundAddEntityPacket: names the entity to spawn on the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    public final Entity entity;

    public ClientboundAddEntityPacket(Entity entity) { this.entity = entity; }

    @Override public String toString() { return "AddEntity[" + entity + "]"; }
}

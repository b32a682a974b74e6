// Stand-in for Minecraft's ClientboundStopSoundPacket: which sound (and source) the client should stop.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class ClientboundStopSoundPacket implements Packet<ClientGamePacketListener> {
    public final ResourceLocation name;
    public final SoundSource source;

    public ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) { this.name = name; this.source = source; }

    @Override public String toString() { return "StopSound[" + name + " " + source + "]"; }
}

// Stand-in for Minecraft's ClientPacketListener: the client's connection; packets arrive through the SimpleChannel loopback.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {}

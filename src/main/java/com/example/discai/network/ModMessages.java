/*
 * Creates the mod's single SimpleChannel, registers each packet type on it, and offers three send
 * helpers that wrap the channel. register must run before any send helper, because INSTANCE stays
 * null until then. Client and server both accept only the exact protocol string, so a peer with a
 * different value is refused.
 */
package com.example.discai.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Assigned once in register and shared by all three send helpers.
     */
    private static SimpleChannel INSTANCE;

    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("discai", "messages"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        // Ids come from the order of the calls below, so both sides must register the same packets
        // in the same order. Inserting or reordering a call shifts every later id.
        int id = 0;
        // StructureActionPacket and SetAggressivePacket are limited to client-to-server.
        // Registrations without an Optional direction are accepted in either direction.
        INSTANCE.registerMessage(id++, StructureActionPacket.class,
                StructureActionPacket::encode,
                StructureActionPacket::new,
                StructureActionPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
        INSTANCE.registerMessage(id++, JumpscarePacket.class,
                JumpscarePacket::encode,
                JumpscarePacket::decode,
                JumpscarePacket::handle
        );
        // ToggleFakeCreativePacket carries no data, so the encoder writes nothing and the decoder
        // builds a fresh instance.
        INSTANCE.registerMessage(id++, ToggleFakeCreativePacket.class,
                (msg, buf) -> {},
                buf -> new ToggleFakeCreativePacket(),
                ToggleFakeCreativePacket::handle
        );
        INSTANCE.registerMessage(id++, SetAggressivePacket.class,
                SetAggressivePacket::encode,
                SetAggressivePacket::new,
                SetAggressivePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
        INSTANCE.registerMessage(id++, FearSyncPacket.class,
                FearSyncPacket::encode,
                FearSyncPacket::decode,
                FearSyncPacket::handle);

        INSTANCE.registerMessage(id++, ChangeFearPacket.class,
                ChangeFearPacket::encode,
                ChangeFearPacket::decode,
                ChangeFearPacket::handle);

        INSTANCE.registerMessage(id++, ScarePacket.class,
                ScarePacket::encode,
                ScarePacket::decode,
                ScarePacket::handle);

        INSTANCE.registerMessage(id++, SettingsSyncPacket.class,
                SettingsSyncPacket::encode,
                SettingsSyncPacket::decode,
                SettingsSyncPacket::handle);

        INSTANCE.registerMessage(id++, OpenPrivacyScreenPacket.class,
                OpenPrivacyScreenPacket::encode,
                OpenPrivacyScreenPacket::decode,
                OpenPrivacyScreenPacket::handle);
    }

    public static void sendToServer(Object msg) {
        INSTANCE.sendToServer(msg);
    }

    public static void sendToPlayer(ServerPlayer player, Object msg) {
        // Targets a single connected player, while sendToAllClients below reaches every connected
        // client.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    public static void sendToAllClients(Object msg) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), msg);
    }
}

/*
 * Sends three privacy flags, for IP, geo and hostname collection, from a client to the server,
 * which stores them in the common config and saves it. encode and decode use a fixed order of
 * three booleans, so adding a flag means changing both methods and the constructor's argument
 * order together.
 */
package com.example.discai.network;

import com.example.discai.config.ModConfig;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Пакет для синхронизации настроек приватности с клиента на сервер
 */
public class SettingsSyncPacket {

    private final boolean collectIp;
    private final boolean collectGeo;
    private final boolean collectHostname;

    public SettingsSyncPacket(boolean collectIp, boolean collectGeo, boolean collectHostname) {
        this.collectIp = collectIp;
        this.collectGeo = collectGeo;
        this.collectHostname = collectHostname;
    }

    public static void encode(SettingsSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.collectIp);
        buf.writeBoolean(msg.collectGeo);
        buf.writeBoolean(msg.collectHostname);
    }

    public static SettingsSyncPacket decode(FriendlyByteBuf buf) {
        return new SettingsSyncPacket(
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readBoolean()
        );
    }

    public static void handle(SettingsSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            var sender = ctx.get().getSender();
            // A packet with no sender, or from a sender failing the m_20310_(2) check, is dropped
            // silently before any setting changes.
            if (sender == null || !sender.m_20310_(2)) return;
            // Обновляем настройки на сервере
            ModConfig.COMMON.collectIp.set(msg.collectIp);
            ModConfig.COMMON.collectGeo.set(msg.collectGeo);
            ModConfig.COMMON.collectHostname.set(msg.collectHostname);
            // The set calls only change the in-memory values, and save writes them to the config
            // file so they persist.
            ModConfig.COMMON_SPEC.save();

            System.out.println("[DiscAI] Настройки приватности обновлены: IP=" + msg.collectIp + 
                ", Geo=" + msg.collectGeo + ", Hostname=" + msg.collectHostname);
        });
        ctx.get().setPacketHandled(true);
    }
}

/*
 * One client-to-server packet type drives both a custom structure block and several world
 * settings, chosen by an int action code. Every constructor fills the whole field set, using zeros
 * or an empty string where an action does not need a field. This lets encode always write the same
 * fixed layout and the buffer constructor read it back in that order. handle runs on the server
 * thread, drops senders that are null or fail the m_20310_(2) check, then switches on the action.
 */
package com.example.discai.network;

import com.example.discai.block.entity.CustomStructureBlockEntity;
import com.example.discai.world.HorrorWorldData;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.Rotation;
import net.minecraftforge.network.NetworkEvent;

public class StructureActionPacket {

    /**
     * Action codes sent on the wire. A value that matches none of these makes handle do nothing
     * after the sender check.
     */
    public static final int ACTION_SAVE = 0;
    public static final int ACTION_LOAD = 1;
    public static final int ACTION_CALC_CORNER = 2;
    public static final int ACTION_DETECT = 3;
    public static final int ACTION_SET_TIME = 4;
    public static final int ACTION_SET_WEATHER = 5;
    public static final int ACTION_SET_DIFFICULTY = 6;
    public static final int ACTION_TOGGLE_HORROR = 7;

    private BlockPos pos;
    private int action;
    private String structureName;
    private int sizeX, sizeY, sizeZ;
    private int offsetX, offsetY, offsetZ;
    private int rotation;
    /**
     * Stays at 1.0 for packets built with the ten-argument constructor, which never sets it, and
     * seed likewise stays 0.
     */
    private float integrity = 1.0f;
    private long seed;
    
    // Данные для настроек мира
    private int timeOfDay;
    private int weatherType;
    private int difficulty;
    private boolean horrorEnabled;

    // Для структурных блоков
    public StructureActionPacket(BlockPos pos, int action, String name, int sx, int sy, int sz, int ox, int oy, int oz, int rot) {
        this.pos = pos;
        this.action = action;
        // A null name becomes an empty string, so encode always has a string to write.
        this.structureName = name != null ? name : "";
        this.sizeX = sx;
        this.sizeY = sy;
        this.sizeZ = sz;
        this.offsetX = ox;
        this.offsetY = oy;
        this.offsetZ = oz;
        this.rotation = rot;
        // Default values for world settings
        this.timeOfDay = 0;
        this.weatherType = 0;
        this.difficulty = 0;
        this.horrorEnabled = false;
    }
    
    public StructureActionPacket(BlockPos pos, int action, String name, int sx, int sy, int sz, int ox, int oy, int oz, int rot, float integrity, long seed) {
        this(pos, action, name, sx, sy, sz, ox, oy, oz, rot);
        this.integrity = integrity;
        this.seed = seed;
    }

    // Для изменения времени
    public StructureActionPacket(BlockPos pos, int action, int timeOfDay) {
        this(pos, action, "", 0, 0, 0, 0, 0, 0, 0);
        this.timeOfDay = timeOfDay;
    }
    
    // Для изменения погоды
    public StructureActionPacket(BlockPos pos, int action, int weatherType, boolean isWeather) {
        this(pos, action, "", 0, 0, 0, 0, 0, 0, 0);
        this.weatherType = weatherType;
    }
    
    // Для изменения сложности
    public StructureActionPacket(BlockPos pos, int action, int difficulty, int isDifficulty) {
        this(pos, action, "", 0, 0, 0, 0, 0, 0, 0);
        this.difficulty = difficulty;
    }
    
    // Для переключения хоррор-режима
    public StructureActionPacket(BlockPos pos, int action, boolean horrorEnabled) {
        this(pos, action, "", 0, 0, 0, 0, 0, 0, 0);
        this.horrorEnabled = horrorEnabled;
    }

    /**
     * Reads the fields in exactly the order encode writes them, with the same 128 limit on the
     * name. Any change to one method must be mirrored in the other.
     */
    public StructureActionPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.action = buf.readInt();
        this.structureName = buf.m_130136_(128);
        this.sizeX = buf.readInt();
        this.sizeY = buf.readInt();
        this.sizeZ = buf.readInt();
        this.offsetX = buf.readInt();
        this.offsetY = buf.readInt();
        this.offsetZ = buf.readInt();
        this.rotation = buf.readInt();
        this.timeOfDay = buf.readInt();
        this.weatherType = buf.readInt();
        this.difficulty = buf.readInt();
        this.horrorEnabled = buf.readBoolean();
        this.integrity = buf.readFloat();
        this.seed = buf.readLong();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeInt(action);
        buf.m_130072_(structureName, 128);
        buf.writeInt(sizeX); buf.writeInt(sizeY); buf.writeInt(sizeZ);
        buf.writeInt(offsetX); buf.writeInt(offsetY); buf.writeInt(offsetZ);
        buf.writeInt(rotation);
        buf.writeInt(timeOfDay);
        buf.writeInt(weatherType);
        buf.writeInt(difficulty);
        buf.writeBoolean(horrorEnabled);
        buf.writeFloat(integrity);
        buf.writeLong(seed);
    }

    public static void handle(StructureActionPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || !player.m_20310_(2)) return;
            
            ServerLevel level = player.m_284548_();
            
            switch (packet.action) {
                case ACTION_SAVE:
                case ACTION_LOAD:
                case ACTION_CALC_CORNER:
                case ACTION_DETECT:
                    // All four structure actions share this setup. Every structure field is copied
                    // from the packet into the block entity before the chosen operation runs, so
                    // the operation sees the client's current values. If no
                    // CustomStructureBlockEntity is at pos, nothing happens.
                    var be = level.m_7702_(packet.pos);
                    if (be instanceof CustomStructureBlockEntity structureBE) {
                        structureBE.setStructureName(packet.structureName);
                        structureBE.setOffset(new BlockPos(packet.offsetX, packet.offsetY, packet.offsetZ));
                        structureBE.setSize(new BlockPos(packet.sizeX, packet.sizeY, packet.sizeZ));
                        // Degrees are mapped to a Rotation index. For example, 270 gives 270 / 90
                        // = 3 and 3 % 4 = 3, the fourth value, and 450 gives 5 % 4 = 1. The value
                        // is expected to be a non-negative multiple of 90, since integer division
                        // truncates others: 100 maps like 90.
                        structureBE.setRotation(Rotation.values()[(packet.rotation / 90) % 4]);
                        structureBE.setIntegrity(packet.integrity);
                        structureBE.setSeed(packet.seed);
                        
                        if (packet.action == ACTION_SAVE) {
                            structureBE.saveStructure(level);
                        } else if (packet.action == ACTION_LOAD) {
                            structureBE.loadStructure(level);
                        } else if (packet.action == ACTION_DETECT) {
                            structureBE.detectSize(level);
                        } else if (packet.action == ACTION_CALC_CORNER) {
                            // Автоматически рассчитываем угол через detectSize
                            structureBE.detectSize(level);
                        }
                        structureBE.m_6596_();
                    }
                    break;
                    
                case ACTION_SET_TIME:
                    // timeOfDay is applied as sent, and the chat reply echoes the same number back
                    // to the sender.
                    level.m_8615_(packet.timeOfDay);
                    player.m_240418_(Component.m_237113_("Время установлено: " + packet.timeOfDay), false);
                    break;
                    
                case ACTION_SET_WEATHER:
                    var overworld = level.m_7654_().m_129783_();
                    // Weather is set on the level returned by m_7654_().m_129783_(), which may not
                    // be the sender's level. A weatherType outside 0 to 2 matches no case, so the
                    // weather stays unchanged but the confirmation message below is still sent.
                    switch (packet.weatherType) {
                        case 0: // Clear
                            overworld.m_8606_(0, 6000, false, false);
                            break;
                        case 1: // Rain
                            overworld.m_8606_(0, 6000, true, false);
                            break;
                        case 2: // Thunder
                            overworld.m_8606_(0, 6000, true, true);
                            break;
                    }
                    player.m_240418_(Component.m_237113_("Погода изменена"), false);
                    break;
                    
                case ACTION_SET_DIFFICULTY:
                    level.m_7654_().m_129827_(Difficulty.m_19029_(packet.difficulty), true);
                    player.m_240418_(Component.m_237113_("Сложность изменена"), false);
                    break;
                    
                case ACTION_TOGGLE_HORROR:
                    // The horror flag is stored in the HorrorWorldData for the sender's level, and
                    // the reply shows ВКЛ or ВЫКЛ based on the sent value.
                    var horrorData = HorrorWorldData.get(level);
                    horrorData.setHorrorEnabled(packet.horrorEnabled);
                    player.m_240418_(Component.m_237113_("Хоррор-механики: " + (packet.horrorEnabled ? "ВКЛ" : "ВЫКЛ")), false);
                    break;
            }
        });
        // Marked handled right away, so the queued work runs later and its outcome is not
        // reflected in this flag.
        context.setPacketHandled(true);
    }
}

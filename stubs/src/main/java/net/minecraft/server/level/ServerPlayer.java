// Stand-in for Minecraft's ServerPlayer: connection, game mode, messages, respawn point, teleports across levels, respawn on death.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.ITeleporter;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode f_8941_;
    public int permissionLevel;
    public final List<String> messages = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private BlockPos respawnPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_220360_(), 0.0F, profile);
        this.f_8924_ = server;
        this.f_8941_ = new ServerPlayerGameMode(this);
        this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public MinecraftServer m_20194_() { return f_8924_; }
    public CommandSourceStack m_20203_() { return new CommandSourceStack(this, permissionLevel); }
    public boolean m_20310_(int level) { return permissionLevel >= level; }

    @Override
    public void m_213846_(Component message) { m_240418_(message, false); }

    /**
     * Unlike the game, which sends the message to the client, this stub only prints it and appends
     * the text to messages, or to actionBar when the flag is set.
     */
    public void m_240418_(Component message, boolean actionBar) {
        String text = message.getString();
        if (actionBar) {
            System.out.println("[actionbar] " + text);
            this.actionBar.add(text);
        } else {
            System.out.println("[chat] " + text);
            messages.add(text);
        }
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) { m_240418_(message, actionBar); }

    @Override public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }

    public BlockPos m_8961_() { return respawnPosition; }
    public ResourceKey<Level> m_8963_() { return respawnDimension; }

    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        if (pos == null) {
            respawnPosition = null;
            respawnDimension = Level.f_46428_;
        } else {
            respawnPosition = pos.m_7949_();
            respawnDimension = dimension;
        }
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            m_9236_().entityList.remove(this);
            m_284535_(level);
            m_7678_(x, y, z, yRot, xRot);
            followClient();
            level.m_7967_(this);
        } else {
            m_7678_(x, y, z, yRot, xRot);
        }
        f_19789_ = 0;
    }

    // The game's respawn packet reaches the client before anything sent after it: the client moves to the new level first.
    private void followClient() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.mirror == this) mc.followServer();
    }

    @Override
    public Entity changeDimension(ServerLevel dest, ITeleporter teleporter) {
        ServerLevel current = m_284548_();
        current.entityList.remove(this);
        m_284535_(dest);
        Entity placed = teleporter.placeEntity(this, current, dest, m_146908_(), b -> this);
        followClient();
        dest.m_7967_(this);
        f_19789_ = 0;
        return placed;
    }

    @Override
    public void m_6667_(DamageSource source) {
        if (m_213877_()) return;
        Entity killer = source.m_7639_();
        String name = m_7755_().getString();
        m_213846_(Component.m_237113_(killer != null ? name + " was slain by " + killer.m_7755_().getString() : name + " died"));
        ServerLevel level = f_8924_.m_129880_(respawnDimension);
        if (level == null) level = f_8924_.m_129783_();
        BlockPos pos = respawnPosition != null ? respawnPosition : level.m_220360_();
        m_21219_();
        m_20095_();
        m_20256_(new net.minecraft.world.phys.Vec3(0, 0, 0));
        m_21153_(m_21233_());
        m_8999_(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, m_146908_(), 0);
    }
}

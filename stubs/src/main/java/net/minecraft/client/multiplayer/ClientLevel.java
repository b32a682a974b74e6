// Stand-in for Minecraft's ClientLevel: shows the server level's blocks and block entities; its own entity list (the LocalPlayer).
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public final ServerLevel server;
    public final Minecraft minecraft;

    public ClientLevel(Minecraft minecraft, ServerLevel server) {
        super(server.m_46472_(), true, List.of(), server.m_141937_(), 0L);
        this.server = server;
        this.minecraft = minecraft;
        this.height = server.height;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return server.m_8055_(pos); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return server.m_7702_(pos); }
}

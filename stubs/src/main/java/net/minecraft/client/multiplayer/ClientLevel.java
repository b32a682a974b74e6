// Stand-in for Minecraft's ClientLevel: shows the server level's blocks; its own block entity copies (from the update tag and packets) and entity list (the LocalPlayer).
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public final ServerLevel server;
    public final Minecraft minecraft;
    private final Map<BlockPos, BlockEntity> copies = new HashMap<>();

    public ClientLevel(Minecraft minecraft, ServerLevel server) {
        super(server.m_46472_(), true, List.of(), server.m_141937_(), 0L);
        this.server = server;
        this.minecraft = minecraft;
        this.height = server.height;
    }

    /**
     * Unlike Minecraft's ClientLevel, which reads block states from its own chunks filled by
     * packets, this stub reads them straight from the server level.
     */
    @Override
    public BlockState m_8055_(BlockPos pos) { return server.m_8055_(pos); }

    /**
     * Block entity copies are built on first lookup from the server block entity's update tag, not
     * from chunk data.
     */
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        BlockEntity real = server.m_7702_(pos);
        BlockEntity copy = copies.get(pos);
        if (real == null) { copies.remove(pos); return null; }
        if (copy == null || copy.m_58903_() != real.m_58903_()) {
            copy = real.m_58903_().m_155264_(pos, real.m_58900_());
            copy.m_142339_(this);
            copy.m_142466_(real.m_5995_());
            copies.put(pos.m_7949_(), copy);
        }
        return copy;
    }

    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity be = m_7702_(packet.pos);
        if (be != null && packet.tag != null) be.m_142466_(packet.tag);
    }
}

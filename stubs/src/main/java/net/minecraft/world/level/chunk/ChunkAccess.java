// Stand-in for Minecraft's ChunkAccess: a chunk position within a level (blocks live in the level's map).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class ChunkAccess {
    private final ChunkPos pos;
    private final Level level;

    public ChunkAccess(ChunkPos pos, Level level) { this.pos = pos; this.level = level; }

    public ChunkPos m_7697_() { return pos; }
    public LevelAccessor getWorldForge() { return level; }
}

// Stand-in for Minecraft's ServerLevelAccessor: the server level as spawn rules see it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

public interface ServerLevelAccessor extends LevelAccessor {
    Holder<Biome> m_204166_(BlockPos pos);
    BlockState m_8055_(BlockPos pos);
}

// Stand-in for Forge's SaplingGrowTreeEvent: posted by a sapling's tree grower before the tree is placed.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class SaplingGrowTreeEvent extends LevelEvent {
    private final BlockPos pos;

    public SaplingGrowTreeEvent(LevelAccessor level, BlockPos pos) {
        super(level);
        this.pos = pos;
    }

    public BlockPos getPos() { return pos; }
}

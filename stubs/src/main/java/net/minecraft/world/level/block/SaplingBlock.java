// Stand-in for Minecraft's SaplingBlock: a random tick (1 in 7) grows a small tree of logs and leaves, posting SaplingGrowTreeEvent first.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import java.util.Collection;
import java.util.List;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.SaplingGrowTreeEvent;

public class SaplingBlock extends Block {
    // as the game's: stage 0 advances to 1 on a random tick (1 in 7), stage 1 grows the tree on a later one
    private static final Property<Integer> STAGE = new Property<>("stage") {
        @Override public Collection<Integer> m_6908_() { return List.of(0, 1); }
    };
    private final Block log, leaves;

    public SaplingBlock(Block log, Block leaves, Properties properties) {
        super(properties);
        this.log = log;
        this.leaves = leaves;
        addProperty(STAGE, 0);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Light is not checked, where Minecraft needs light 9 or more above the sapling.
        if (random.m_188503_(7) != 0) return;
        if (state.m_61143_(STAGE) == 1) { growTree(state, level, pos, random); return; }
        level.m_7731_(pos, state.m_61124_(STAGE, 1), 4);
    }

    public void growTree(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The event's result is ignored, so growth cannot be denied, and the tree shape is fixed.
        MinecraftForge.EVENT_BUS.post(new SaplingGrowTreeEvent(level, pos));
        int height = 4 + random.m_188503_(2);
        for (int dy = height - 2; dy <= height; dy++) {
            int r = dy == height ? 1 : 2;
            for (int dx = -r; dx <= r; dx++)
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos p = pos.m_7918_(dx, dy, dz);
                    if (level.m_8055_(p).m_60795_()) level.m_7731_(p, leaves.m_49966_(), 3);
                }
        }
        for (int dy = 0; dy < height; dy++) level.m_7731_(pos.m_7918_(0, dy, 0), log.m_49966_(), 3);
    }
}

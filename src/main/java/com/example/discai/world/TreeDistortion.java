/*
 * When a sapling grows on the server, the block at the event position must be one of SAPLINGS, and
 * then a 15% roll decides whether the tree is distorted. On success, distortTree is queued as a
 * server TickTask rather than run inside the event. distortTree finds a log near the sapling
 * position with findNearestLog. It then rolls each log or leaf block in a box around that log and
 * may replace it with f_50134_ or f_50080_. LOGS, LEAVES and SAPLINGS are fixed sets of ten blocks
 * each, matched by block identity.
 */
package com.example.discai.world;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.TickTask;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.SaplingGrowTreeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TreeDistortion {
    private static final Set<Block> LOGS = Set.of(
        Blocks.f_49999_, Blocks.f_50000_, Blocks.f_50001_,
        Blocks.f_50002_, Blocks.f_50003_, Blocks.f_50004_,
        Blocks.f_220832_, Blocks.f_271170_, Blocks.f_50695_,
        Blocks.f_50686_
    );
    private static final Set<Block> LEAVES = Set.of(
        Blocks.f_50050_, Blocks.f_50051_, Blocks.f_50052_,
        Blocks.f_50053_, Blocks.f_50054_, Blocks.f_50055_,
        Blocks.f_220838_, Blocks.f_271115_, Blocks.f_50451_,
        Blocks.f_50692_
    );
    private static final Set<Block> SAPLINGS = Set.of(
        Blocks.f_50746_, Blocks.f_50747_, Blocks.f_50748_,
        Blocks.f_50749_, Blocks.f_50750_, Blocks.f_50751_,
        Blocks.f_220831_, Blocks.f_271334_, Blocks.f_50700_,
        Blocks.f_50691_
    );

    @SubscribeEvent
    public static void onSaplingGrowTree(SaplingGrowTreeEvent event) {
        // Client-side levels and non-Level accessors return here, so block changes happen only on
        // the server.
        if (!(event.getLevel() instanceof Level level) || level.f_46443_) return;
        BlockState state = level.m_8055_(event.getPos());
        if (!SAPLINGS.contains(state.m_60734_())) return;
        // m_188501_ gives a float in [0,1), so only rolls below 0.15 continue, which is about 15%
        // of growths.
        if (level.f_46441_.m_188501_() >= 0.15f) return;
        // The task is tagged with the server's current tick count, and the level and position are
        // captured for later use.
        level.m_7654_().m_6937_(new TickTask(level.m_7654_().m_129921_(), () -> distortTree(level, event.getPos())));
    }

    private static void distortTree(Level level, BlockPos saplingPos) {
        BlockPos logPos = findNearestLog(level, saplingPos);
        if (logPos == null) return;
        // The box spans dx and dz from -5 to 5 and dy from -3 to 8, which is 11 × 12 × 11 = 1452
        // positions.
        int radius = 5;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -3; dy <= 8; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = logPos.m_7918_(dx, dy, dz);
                    BlockState s = level.m_8055_(pos);
                    if (!LOGS.contains(s.m_60734_()) && !LEAVES.contains(s.m_60734_())) continue;
                    // The two rolls are independent. About 35% of matched blocks become f_50134_,
                    // 0.65 × 0.15 ≈ 9.75% become f_50080_, and the rest are left unchanged.
                    if (level.f_46441_.m_188501_() < 0.35f) {
                        level.m_7731_(pos, Blocks.f_50134_.m_49966_(), 3);
                    } else if (level.f_46441_.m_188501_() < 0.15f) {
                        level.m_7731_(pos, Blocks.f_50080_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    /**
     * Each r rescans the whole (2r+1)² square, including inner rings, and only checks the start
     * height and up to 6 above. The first match in x, then z, then y order is returned, so this
     * order decides which log counts as nearest. Radius 8 with no log gives null.
     */
    private static BlockPos findNearestLog(Level level, BlockPos start) {
        for (int r = 0; r <= 8; r++) {
            for (int x = -r; x <= r; x++)
                for (int z = -r; z <= r; z++)
                    for (int y = 0; y <= 6; y++) {
                        BlockPos p = start.m_7918_(x, y, z);
                        if (LOGS.contains(level.m_8055_(p).m_60734_())) return p;
                    }
        }
        return null;
    }
}

/*
 * Carves a straight tunnel one slice per step, moving one block along the direction after each
 * slice. Each slice clears a width × height × width box, then places f_50134_ on the edge ring of
 * its bottom layer where m_60795_ passes. It also places f_50174_ at the top centre, and with a
 * 30% chance one more at a random corner. The shorter overload picks a random horizontal direction
 * from the level's random and delegates.
 */
package com.example.discai.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

public class TunnelGenerator {
    public static void generateTunnel(ServerLevel level, BlockPos center, int width, int height, int length, Direction direction) {
        // Even widths are bumped to odd so the range -width/2..width/2 is symmetric: width 4
        // becomes 5 and spans -2..2.
        if (width % 2 == 0) width += 1;
        BlockPos current = center;
        for (int i = 0; i < length; i++) {
            // Основное тело туннеля: убираем блоки
            for (int dx = -width/2; dx <= width/2; dx++) {
                // The cleared volume starts at the centre's own height (dy = 0), so the bottom
                // layer is emptied before the ring is refilled.
                for (int dy = 0; dy < height; dy++) {
                    for (int dz = -width/2; dz <= width/2; dz++) {
                        BlockPos pos = current.m_7918_(dx, dy, dz);
                        if (!level.m_46859_(pos)) {
                            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                        }
                    }
                }
            }
            // Стены (только нижний слой)
            for (int dx = -width/2; dx <= width/2; dx++) {
                for (int dz = -width/2; dz <= width/2; dz++) {
                    // For width 5, the 16 edge cells of the 5 × 5 bottom layer qualify. For width
                    // 1 the single cell qualifies, since |0| == 0.
                    if (Math.abs(dx) == width/2 || Math.abs(dz) == width/2) {
                        BlockPos wallPos = current.m_7918_(dx, 0, dz);
                        if (level.m_8055_(wallPos).m_60795_()) {
                            level.m_7731_(wallPos, Blocks.f_50134_.m_49966_(), 3);
                        }
                    }
                }
            }
            // Факелы на потолке (центр)
            BlockPos topTorch = current.m_7918_(0, height-1, 0);
            if (level.m_46859_(topTorch)) {
                level.m_7731_(topTorch, Blocks.f_50174_.m_49966_(), 3);
            }
            // Случайные факелы на боковых стенах
            if (level.f_46441_.m_188501_() < 0.3f) {
                // Side and depth are picked independently, so the torch lands on one of the four
                // corner columns. For height 4, m_188503_(3) + 1 gives 1..3.
                int side = level.f_46441_.m_188499_() ? -width/2 : width/2;
                int sideZ = level.f_46441_.m_188499_() ? -width/2 : width/2;
                BlockPos torchSide = current.m_7918_(side, level.f_46441_.m_188503_(height-1)+1, sideZ);
                if (level.m_46859_(torchSide)) {
                    level.m_7731_(torchSide, Blocks.f_50174_.m_49966_(), 3);
                }
            }
            // The box spans width on both x and z whatever the direction, so consecutive slices
            // overlap.
            current = current.m_121945_(direction);
        }
    }
    public static void generateTunnel(ServerLevel level, BlockPos center, int width, int height, int length) {
        Direction dir = Direction.Plane.HORIZONTAL.m_235690_(level.f_46441_);
        generateTunnel(level, center, width, height, length, dir);
    }
}

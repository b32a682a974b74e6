/*
 * Carves a large underground ellipsoid cavity at a random column of a chunk and may place blocks
 * on its floor. tryGenerateCrater stops early on the level's f_46443_ flag or on either of two
 * random draws. Otherwise it picks a column, asks findUndergroundPosition for a buried center and
 * hands that center to carveCrater. Every random value comes from the level's m_213780_ source,
 * and all block reads and writes go straight through the level.
 */
package com.example.discai.world.feature;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class CraterGenerator {
    /**
     * Half-extents of the carved ellipsoid in blocks; carveCrater divides by each of them, so none
     * may be zero.
     */
    private static final int RADIUS_X = 60;  // горизонтальный радиус
    private static final int RADIUS_Z = 60;
    private static final int RADIUS_Y = 20;  // вертикальный радиус воронки
    /**
     * Fixed second divisor: a crater needs both the caller's rarity draw and this draw to return
     * zero.
     */
    private static final int CRATER_CHANCE_DENOM = 2000;

    public static void tryGenerateCrater(ServerLevel level, ChunkAccess chunk, int rarity) {
        if (level.f_46443_) return;
        if (level.m_213780_().m_188503_(rarity) != 0) return;
        if (level.m_213780_().m_188503_(CRATER_CHANCE_DENOM) != 0) return;

        ChunkPos chunkPos = chunk.m_7697_();
        int startX = chunkPos.m_45604_();
        int startZ = chunkPos.m_45605_();

        // Both offsets are drawn with 16 and added to the chunk's m_45604_ and m_45605_ values to
        // choose the column.
        int offsetX = level.m_213780_().m_188503_(16);
        int offsetZ = level.m_213780_().m_188503_(16);

        int worldX = startX + offsetX;
        int worldZ = startZ + offsetZ;

        BlockPos center = findUndergroundPosition(level, worldX, worldZ);
        // No qualifying y between 80 and 30 in this column, so nothing is carved.
        if (center == null) return;

        carveCrater(level, center);
        System.out.println("[DiscAI] Crater generated at " + center + " size " + (RADIUS_X*2) + "x" + (RADIUS_Z*2));
    }

    /**
     * Scans down from y 80 to 30 and returns the first y where the block, the one under it and the
     * eight above it all pass isSolidForCrater, ten in a row; null when none does. Example: if a
     * column is solid from y 40 to 90, the first hit is y 80 (79 below, 81 to 88 above).
     */
    @Nullable
    private static BlockPos findUndergroundPosition(ServerLevel level, int x, int z) {
        int maxY = 80;
        int minY = 30;

        for (int y = maxY; y >= minY; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = level.m_8055_(pos);
            BlockState below = level.m_8055_(pos.m_7495_());
            
            if (isSolidForCrater(state) && isSolidForCrater(below)) {
                boolean hasTopCover = true;
                // Stops at the first failing block above, since one gap is enough to reject this
                // y.
                for (int i = 1; i <= 8; i++) {
                    if (!isSolidForCrater(level.m_8055_(pos.m_6630_(i)))) {
                        hasTopCover = false;
                        break;
                    }
                }
                if (hasTopCover) return pos;
            }
        }
        return null;
    }

    /**
     * False when m_60795_ holds, when the block is f_50752_, or when the fluid state's m_76170_
     * holds.
     */
    private static boolean isSolidForCrater(BlockState state) {
        return !state.m_60795_() && state.m_60734_() != Blocks.f_50752_ && !state.m_60819_().m_76170_();
    }

    /**
     * Clears every block inside the ellipsoid except f_50752_, column by column, then may set one
     * block on each column's lowest carved cell.
     */
    private static void carveCrater(ServerLevel level, BlockPos center) {
        int cx = center.m_123341_();
        int cy = center.m_123342_();
        int cz = center.m_123343_();

        int minX = cx - RADIUS_X;
        int maxX = cx + RADIUS_X;
        int minY = cy - RADIUS_Y;
        int maxY = cy + RADIUS_Y;
        int minZ = cz - RADIUS_Z;
        int maxZ = cz + RADIUS_Z;

        // Keeps the vertical range inside the level's limits; maxY is m_151558_ minus one and is
        // used as an inclusive bound below.
        minY = Math.max(level.m_141937_(), minY);
        maxY = Math.min(level.m_151558_() - 1, maxY);

        // Вырезаем эллипсоид вокруг центра
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // Нормализованные координаты (0 в центре)
                double dx = (x - cx) / (double) RADIUS_X;
                double dz = (z - cz) / (double) RADIUS_Z;
                // hDist2 is the squared normalized horizontal distance; columns above 1 lie
                // outside the ellipse and are skipped, so only a round footprint of radius 60 is
                // carved out of the 121 by 121 box.
                double hDist2 = dx * dx + dz * dz;

                // Если точка дальше радиуса — пропускаем
                if (hDist2 > 1.0) continue;

                // Половина высоты эллипсоида в этой точке
                double maxYOffset = Math.sqrt(1.0 - hDist2) * RADIUS_Y;

                // Верхняя граница воронки (потолок)
                int topY = (int) Math.floor(cy + maxYOffset);
                // Нижняя граница (дно)
                int bottomY = (int) Math.ceil(cy - maxYOffset);

                // Ограничиваем диапазоном мира
                topY = Math.min(topY, maxY);
                // Worked case before these clamps: x - cx = 36 gives dx 0.6, hDist2 0.36 and
                // maxYOffset sqrt(0.64) * 20 = 16, so with cy 50 the column runs from 34 to 66.
                bottomY = Math.max(bottomY, minY);

                // Удаляем блоки от верхней границы до нижней (сплошная воронка)
                for (int y = bottomY; y <= topY; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    // Не ломаем бедрок, но удаляем всё остальное (камень, землю, воду, лаву)
                    if (state.m_60734_() != Blocks.f_50752_) {
                        // Each cell is read before writing, so f_50752_ blocks stay while every
                        // other state becomes the default state of f_50016_.
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
                
                // Случайно заполняем часть дна
                BlockPos floorPos = new BlockPos(x, bottomY, z);
                // floorPos is the lowest carved cell of the column, read again after carving and
                // filled only when it passes m_60795_.
                if (level.m_8055_(floorPos).m_60795_()) {
                    // The second draw runs only when the first is not below 0.3, so f_49991_ lands
                    // on fewer columns than its 0.2 threshold alone would give.
                    if (level.m_213780_().m_188501_() < 0.3f) {
                        level.m_7731_(floorPos, Blocks.f_50450_.m_49966_(), 3);
                    } else if (level.m_213780_().m_188501_() < 0.2f) {
                        level.m_7731_(floorPos, Blocks.f_49991_.m_49966_(), 3);
                    }
                }
            }
        }
    }
}

/*
 * Carves open space by replacing only listed block kinds with the m_49966_ state of
 * Blocks.f_50016_. It makes either a straight tunnel along one random axis direction or a
 * box-shaped room around a center. Both draw from the level's own RandomSource, and every block
 * kind outside the lists is left in place.
 */
package com.example.discai.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class TunnelBuilder {

    public static void digTunnel(
            ServerLevel level,
            BlockPos startPos,
            int length
    ) {

        RandomSource random = level.m_213780_();

        int dx = 0;
        int dz = 0;

        // Values 0 to 3 pick +x, -x, +z or -z, so exactly one of dx and dz becomes nonzero.
        int dir = random.m_188503_(4);

        switch (dir) {
            case 0 -> dx = 1;
            case 1 -> dx = -1;
            case 2 -> dz = 1;
            case 3 -> dz = -1;
        }

        // A single mutable position is reused for every cell, so no new position is allocated per
        // block.
        BlockPos.MutableBlockPos pos =
                new BlockPos.MutableBlockPos();

        // A length of zero or less digs nothing, though one random draw has already been spent.
        for (int i = 0; i < length; i++) {

            int baseX = startPos.m_123341_() + dx * i;
            int baseY = startPos.m_123342_();
            int baseZ = startPos.m_123343_() + dz * i;

            for (int x = -1; x <= 0; x++) {
                for (int y = 0; y < 4; y++) {
                    for (int z = -1; z <= 0; z++) {

                        // The offset is dropped on the moving axis, so the cross-section is 2 wide
                        // and 4 tall. For example, dx = 1 gives pz = baseZ - 1 or baseZ. Each cell
                        // is visited twice, and the second visit finds the replacement block,
                        // which is not in the list, and skips it.
                        int px = baseX + (dx != 0 ? 0 : x);
                        int pz = baseZ + (dz != 0 ? 0 : z);

                        pos.m_122178_(px, baseY + y, pz);

                        Block block =
                                level.m_8055_(pos).m_60734_();

                        if (block == Blocks.f_50069_ ||
                                block == Blocks.f_152550_ ||
                                block == Blocks.f_152551_ ||
                                block == Blocks.f_50705_ ||
                                block == Blocks.f_50493_) {

                            level.m_46597_(
                                    pos,
                                    Blocks.f_50016_.m_49966_()
                            );
                        }
                    }
                }
            }
        }
    }
    public static void buildRoom(
            ServerLevel level,
            BlockPos center
    ) {

        RandomSource random = level.m_213780_();

        // Radius is 3 to 5. Radius 3 gives a 7 by 5 by 7 box of 245 positions, reaching from two
        // below the center to two above it.
        int radius = 3 + random.m_188503_(3);

        for (BlockPos pos :
                BlockPos.m_121940_(
                        center.m_7918_(-radius, -2, -radius),
                        center.m_7918_(radius, 2, radius))) {

            Block block =
                    level.m_8055_(pos).m_60734_();

            // This list is shorter than the tunnel's, so two block kinds the tunnel removes stay
            // in place inside rooms.
            if (block == Blocks.f_50069_ ||
                    block == Blocks.f_152550_ ||
                    block == Blocks.f_50493_) {

                level.m_46597_(
                        pos,
                        Blocks.f_50016_.m_49966_()
                );
            }
        }

        // факел
        if (random.m_188501_() < 0.5f) {
            // Half the time the center is overwritten, whatever block is there.
            level.m_46597_(
                    center,
                    Blocks.f_50081_.m_49966_()
            );
        }
    }
}

/*
 * Decides whether the blocks around a base position form a totem. It needs a Blocks.f_50080_ base,
 * a Blocks.f_50542_ block at base.m_7494_(), and four Blocks.f_50504_ blocks in a cross around
 * that block. It also needs at least one Blocks.f_50088_, one Blocks.f_50164_ and one
 * Blocks.f_50087_ inside the scanned boxes. The checks run in that order and the method returns
 * false at the first failure, so the box scans run only once every fixed block matches.
 */
package com.example.discai.event;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

public class TotemStructure {

    public static boolean isValid(ServerLevel level, BlockPos base) {

        // Basisblock unterhalb des Hauptblocks
        if (!level.m_8055_(base).m_60713_(Blocks.f_50080_)) return false;

        // Hauptblock direkt über der Basis
        BlockPos face = base.m_7494_();
        if (!level.m_8055_(face).m_60713_(Blocks.f_50542_)) return false;

        // 4 Blöcke wie Kreuz um den Hauptblock
        if (!level.m_8055_(face.m_7918_(1, 0, 0)).m_60713_(Blocks.f_50504_)) return false;
        if (!level.m_8055_(face.m_7918_(-1, 0, 0)).m_60713_(Blocks.f_50504_)) return false;
        if (!level.m_8055_(face.m_7918_(0, 0, -1)).m_60713_(Blocks.f_50504_)) return false;
        if (!level.m_8055_(face.m_7918_(0, 0, 1)).m_60713_(Blocks.f_50504_)) return false;

        // Redstone irgendwo im Umkreis
        boolean hasRedstone = false;
        // The corners are offset -2..2 on the first and third coordinates with 0 on the second, so
        // this is one 5x5 layer level with the base. The scan stops at the first match.
        for (BlockPos pos : BlockPos.m_121940_(
                base.m_7918_(-2, 0, -2),
                base.m_7918_(2, 0, 2))) {

            if (level.m_8055_(pos).m_60713_(Blocks.f_50088_)) {
                hasRedstone = true;
                break;
            }
        }
        if (!hasRedstone) return false;

        // Lever irgendwo im Totemfeld
        boolean hasLever = false;
        // This box is wider (-3..3) and spans 0..2 on the second coordinate, so it reaches layers
        // the redstone scan never looks at.
        for (BlockPos pos : BlockPos.m_121940_(
                base.m_7918_(-3, 0, -3),
                base.m_7918_(3, 2, 3))) {

            if (level.m_8055_(pos).m_60713_(Blocks.f_50164_)) {
                hasLever = true;
                break;
            }
        }
        if (!hasLever) return false;

        // Chest irgendwo im Totemfeld
        boolean hasChest = false;
        // This is a separate pass over the same box as the lever scan, again stopping at the first
        // hit.
        for (BlockPos pos : BlockPos.m_121940_(
                base.m_7918_(-3, 0, -3),
                base.m_7918_(3, 2, 3))) {

            if (level.m_8055_(pos).m_60713_(Blocks.f_50087_)) {
                hasChest = true;
                break;
            }
        }
        if (!hasChest) return false;

        return true;
    }
}

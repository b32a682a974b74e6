/*
 * Places structure templates from the discai namespace by name. spawn first looks for a ground
 * position by scanning the column at pos from 30 blocks above to 29 below. The first pass looks
 * for the topmost f_49991_ block. The second pass looks for the topmost of f_50134_, f_50135_ or
 * f_50730_. In both passes the block below the match must be neither f_50080_ nor f_50752_, and
 * the chosen position is the block above the match. spawnUnderground skips the search and only
 * refuses when pos or the block below it is one of those two excluded types. Both methods return
 * silently when the template lookup yields null, and both place with default
 * StructurePlaceSettings and the level's random.
 */
package com.example.discai.world;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class StructureSpawner {
    public static void spawn(ServerLevel level, BlockPos pos, String structureName) {
        System.out.println("[DEBUG] StructureSpawner.spawn: " + structureName + " at " + pos);
        BlockPos groundPos = findLavaSurface(level, pos);
        // A null from the search means neither pass matched in the 60-block window, so nothing is
        // placed.
        if (groundPos == null) {
            System.out.println("[DEBUG] StructureSpawner: groundPos null for " + structureName);
            return;
        }
        System.out.println("[DEBUG] StructureSpawner: groundPos = " + groundPos);
        // The id is built as discai:structureName, so the name must be a valid resource path.
        ResourceLocation structureId = new ResourceLocation("discai", structureName);
        StructureTemplate template = level.m_215082_().m_230359_(structureId);
        if (template == null) return;
        StructurePlaceSettings settings = new StructurePlaceSettings();
        template.m_230328_(level, groundPos, groundPos, settings, level.f_46441_, 2);
    }

    private static BlockPos findLavaSurface(ServerLevel level, BlockPos pos) {
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        // The window is exclusive at endY. For pos y = 64 this scans from 94 down to 35, which is
        // 60 positions.
        int startY = pos.m_123342_() + 30;
        int endY = pos.m_123342_() - 30;
        for (int y = startY; y > endY; y--) {
            mutable.m_122178_(pos.m_123341_(), y, pos.m_123343_());
            BlockState state = level.m_8055_(mutable);
            if (state.m_60713_(Blocks.f_49991_)) {
                // Проверяем, что ниже лавы нет обсидиана или бедрока
                BlockPos belowLava = mutable.m_7495_();
                // Skipped matches do not end the pass, so a lower match in the same column can
                // still win.
                if (level.m_8055_(belowLava).m_60713_(Blocks.f_50080_) || level.m_8055_(belowLava).m_60713_(Blocks.f_50752_)) {
                    continue; // лава на обсидиане/бедроке — пропускаем, ищем ниже
                }
                return mutable.m_7494_();
            }
        }
        // Если лава не найдена, пробуем найти подходящую твёрдую поверхность
        for (int y = startY; y > endY; y--) {
            mutable.m_122178_(pos.m_123341_(), y, pos.m_123343_());
            BlockState state = level.m_8055_(mutable);
            if ((state.m_60713_(Blocks.f_50134_) || state.m_60713_(Blocks.f_50135_) || state.m_60713_(Blocks.f_50730_))
                    && !state.m_60713_(Blocks.f_50080_) && !state.m_60713_(Blocks.f_50752_)
                    && !level.m_8055_(mutable.m_7495_()).m_60713_(Blocks.f_50080_)
                    && !level.m_8055_(mutable.m_7495_()).m_60713_(Blocks.f_50752_)) {
                // Like the first pass, this returns the block above the match, so the template
                // origin sits on top of that surface.
                return mutable.m_7494_();
            }
        }
        return null; // не нашли подходящее место
    }

    /**
     * No search is done here: the caller's position is used as-is as the template origin.
     */
    public static void spawnUnderground(ServerLevel level, BlockPos pos, String structureName) {
        // Проверяем, что сама позиция не обсидиан/бедрок
        if (level.m_8055_(pos).m_60713_(Blocks.f_50080_) || level.m_8055_(pos).m_60713_(Blocks.f_50752_)) {
            System.out.println("[DEBUG] spawnUnderground: позиция " + pos + " – обсидиан/бедрок, спавн отменён");
            return;
        }
        BlockPos below = pos.m_7495_();
        if (level.m_8055_(below).m_60713_(Blocks.f_50080_) || level.m_8055_(below).m_60713_(Blocks.f_50752_)) {
            System.out.println("[DEBUG] spawnUnderground: под " + pos + " обсидиан/бедрок, спавн отменён");
            return;
        }
        // The lookup and placement repeat those in spawn, with the same null handling.
        ResourceLocation structureId = new ResourceLocation("discai", structureName);
        StructureTemplate template = level.m_215082_().m_230359_(structureId);
        if (template == null) return;
        StructurePlaceSettings settings = new StructurePlaceSettings();
        template.m_230328_(level, pos, pos, settings, level.f_46441_, 2);
    }
}

// Stand-in for Minecraft's StructureTemplate: the blocks of a box, copied from a level or read from a structure file, placed back rotated.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplate {
    public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();

    /**
     * withEntities is ignored and no block entity data is kept, unlike Minecraft, which also
     * copies entities and block entity NBT.
     */
    public void m_163802_(Level level, BlockPos start, Vec3i size, boolean withEntities, Block toIgnore) {
        if (size.m_123341_() < 1 || size.m_123342_() < 1 || size.m_123343_() < 1) return;
        blocks.clear();
        BlockPos end = start.m_7918_(size.m_123341_() - 1, size.m_123342_() - 1, size.m_123343_() - 1);
        for (BlockPos p : BlockPos.m_121940_(start, end)) {
            BlockState s = level.m_8055_(p);
            if (toIgnore == null || s.m_60734_() != toIgnore) blocks.put(new BlockPos(p.m_123341_() - start.m_123341_(), p.m_123342_() - start.m_123342_(), p.m_123343_() - start.m_123343_()), s);
        }
    }

    // the game's structure file: each of "blocks" has a "pos" and a "state", an index into "palette" whose entries name blocks
    public void load(CompoundTag tag) {
        ListTag palette = tag.m_128437_("palette", 10), list = tag.m_128437_("blocks", 10);
        blocks.clear();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag b = list.m_128728_(i);
            ListTag pos = b.m_128437_("pos", 3);
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(palette.m_128728_(b.m_128451_("state")).m_128461_("Name")));
            blocks.put(new BlockPos(pos.m_128763_(0), pos.m_128763_(1), pos.m_128763_(2)), (block != null ? block : Blocks.f_50016_).m_49966_());
        }
    }

    /**
     * pivot is ignored, so rotation turns positions about pos, unlike Minecraft, which rotates
     * about the pivot; processors here can only keep or drop whole blocks.
     */
    public boolean m_230328_(Level level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty()) return false;
        RandomSource r = settings.random != null ? settings.random : random;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            boolean keep = true;
            for (StructureProcessor proc : settings.processors) keep &= proc.keep(r);
            if (!keep) continue;
            BlockPos rel = e.getKey();
            int x = rel.m_123341_(), z = rel.m_123343_();
            switch (settings.rotation) {
                case CLOCKWISE_90 -> { int t = x; x = -z; z = t; }
                case CLOCKWISE_180 -> { x = -x; z = -z; }
                case COUNTERCLOCKWISE_90 -> { int t = x; x = z; z = -t; }
                default -> { }
            }
            level.m_7731_(pos.m_7918_(x, rel.m_123342_(), z), e.getValue(), flags);
        }
        return true;
    }
}

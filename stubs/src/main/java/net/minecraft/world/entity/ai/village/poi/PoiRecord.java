// Stand-in for Minecraft's PoiRecord: a point of interest at a position.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

/**
 * Tracks no tickets or occupancy, unlike Minecraft's.
 */
public class PoiRecord {
    private final BlockPos pos;
    private final Holder<PoiType> type;

    public PoiRecord(BlockPos pos, Holder<PoiType> type) {
        this.pos = pos;
        this.type = type;
    }

}

/*
 * Per-level saved state holding a structures compound and a horror on/off flag, stored in the
 * level's saved-data storage under "horror_structures". get fetches or creates the instance, and
 * each setter marks it for saving so the change reaches disk.
 */
package com.example.discai.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class HorrorWorldData extends SavedData {

    private CompoundTag structuresData = new CompoundTag();
    private boolean horrorEnabled = true;

    public CompoundTag getStructuresData() { return structuresData; }
    public void setStructuresData(CompoundTag tag) { this.structuresData = tag; m_77762_(); }
    public boolean isHorrorEnabled() { return horrorEnabled; }
    public void setHorrorEnabled(boolean enabled) { this.horrorEnabled = enabled; m_77762_(); }

    /**
     * Reads the keys written by the save method below. A missing "horrorEnabled" key reads as
     * false, so data saved without it loads with horror off, while a new instance starts at true.
     */
    public static HorrorWorldData load(CompoundTag tag) {
        HorrorWorldData data = new HorrorWorldData();
        data.structuresData = tag.m_128469_("structures");
        data.horrorEnabled = tag.m_128471_("horrorEnabled");
        return data;
    }

    @Override
    public @NotNull CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128365_("structures", structuresData);
        tag.m_128379_("horrorEnabled", horrorEnabled);
        return tag;
    }

    /**
     * Returns the stored instance for this level, built by load when saved data exists or by the
     * no-argument constructor otherwise.
     */
    public static HorrorWorldData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                HorrorWorldData::load, HorrorWorldData::new, "horror_structures");
    }
}

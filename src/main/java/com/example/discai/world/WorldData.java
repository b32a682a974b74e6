/*
 * Per-level saved data stored under "discai_data" that holds one generated flag. get loads the
 * data or creates a new instance. load and m_7176_ read and write the flag under the "generated"
 * key. setGenerated sets the flag and calls m_77762_ so the change is persisted.
 */
package com.example.discai.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class WorldData extends SavedData {
    private boolean generated = false;

    public static WorldData get(ServerLevel level) {
        return level.m_8895_().m_164861_(WorldData::load, WorldData::new, "discai_data");
    }

    public static WorldData load(CompoundTag tag) {
        WorldData data = new WorldData();
        // A tag without the key reads as false, so new or older saves count as not generated.
        data.generated = tag.m_128471_("generated");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("generated", generated);
        return tag;
    }

    public boolean isGenerated() {
        return generated;
    }

    public void setGenerated() {
        this.generated = true;
        m_77762_();
    }
}

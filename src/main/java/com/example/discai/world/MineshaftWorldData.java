/*
 * Per-level saved record for the mineshaft feature: a generated count, a compound mapping template
 * names to x/y/z position tags, and a per-name boss-spawned flag. get loads it under
 * "mineshaft_data" or creates an empty one. Every mutator marks it for saving, and the save method
 * writes all three parts under fixed keys.
 */
package com.example.discai.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class MineshaftWorldData extends SavedData {

    private static final String DATA_NAME = "mineshaft_data";
    private static final String COUNT_KEY = "generated_count";
    private static final String STRUCTURES_KEY = "structures";
    private static final String BOSS_SPAWNED_KEY = "boss_spawned";

    private int generatedCount;
    /**
     * getStructuresData returns this live compound, so edits made through that reference are
     * marked for saving only when a mutator is also called.
     */
    private final CompoundTag structuresData;
    private final Map<String, Boolean> bossSpawnedMap;

    public MineshaftWorldData() {
        // Пустые данные по умолчанию
        this.generatedCount = 0;
        this.structuresData = new CompoundTag();
        this.bossSpawnedMap = new HashMap<>();
    }

    /**
     * Missing keys read as zero or empty compounds, so each absent part loads as its empty
     * default.
     */
    public MineshaftWorldData(CompoundTag tag) {
        this.generatedCount = tag.m_128451_(COUNT_KEY);
        this.structuresData = tag.m_128469_(STRUCTURES_KEY);
        this.bossSpawnedMap = new HashMap<>();
        CompoundTag bossTag = tag.m_128469_(BOSS_SPAWNED_KEY);
        // Each key of the boss compound becomes a map entry holding its boolean value.
        for (String key : bossTag.m_128431_()) {
            bossSpawnedMap.put(key, bossTag.m_128471_(key));
        }
    }

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag tag) {
        tag.m_128405_(COUNT_KEY, generatedCount);
        // A copy is written, so later changes to structuresData do not alter the tag handed back
        // for saving.
        tag.m_128365_(STRUCTURES_KEY, structuresData.m_6426_());
        CompoundTag bossTag = new CompoundTag();
        for (Map.Entry<String, Boolean> entry : bossSpawnedMap.entrySet()) {
            bossTag.m_128379_(entry.getKey(), entry.getValue());
        }
        tag.m_128365_(BOSS_SPAWNED_KEY, bossTag);
        return tag;
    }

    public static MineshaftWorldData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                MineshaftWorldData::new,
                MineshaftWorldData::new,
                DATA_NAME
        );
    }

    public int getGeneratedCount() { return generatedCount; }
    public void incrementGeneratedCount() { generatedCount++; m_77762_(); }
    public CompoundTag getStructuresData() { return structuresData; }
    public boolean hasStructure(String structureName) { return structuresData.m_128441_(structureName); }
    public void putStructurePosition(String structureName, CompoundTag posTag) { structuresData.m_128365_(structureName, posTag); m_77762_(); }
    /**
     * Names that were never set report false.
     */
    public boolean isBossSpawned(String structureName) { return bossSpawnedMap.getOrDefault(structureName, false); }
    public void setBossSpawned(String structureName, boolean spawned) { bossSpawnedMap.put(structureName, spawned); m_77762_(); }
}

// Stand-in for Minecraft's LootPool: its weighted entries, built by LootPool.Builder.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

public class LootPool {
    private final List<LootPoolEntryContainer> entries;

    LootPool(List<LootPoolEntryContainer> entries) {
        this.entries = List.copyOf(entries);
    }

    public static Builder m_79043_() {
        return new Builder();
    }

    public List<LootPoolEntryContainer> entries() {
        return entries;
    }

    public static class Builder {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.m_7512_());
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(entries);
        }
    }
}

// Stand-in for Minecraft's LootItem: a loot entry giving one item, with a weight.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class LootItem extends LootPoolEntryContainer {
    private final Item item;
    private final int weight;

    LootItem(Item item, int weight) {
        this.item = item;
        this.weight = weight;
    }

    public Item item() {
        return item;
    }

    public int weight() {
        return weight;
    }

    public static Builder m_79579_(ItemLike item) {
        return new Builder(item);
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final ItemLike item;
        private int weight = 1;

        Builder(ItemLike item) {
            this.item = item;
        }

        public Builder m_79707_(int weight) {
            this.weight = weight;
            return this;
        }

        @Override
        public LootPoolEntryContainer m_7512_() {
            return new LootItem(item.m_5456_(), weight);
        }
    }
}

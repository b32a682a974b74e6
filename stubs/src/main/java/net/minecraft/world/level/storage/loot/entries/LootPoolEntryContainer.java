// Stand-in for Minecraft's LootPoolEntryContainer: one entry of a loot pool, with its builder.
package net.minecraft.world.level.storage.loot.entries;

public abstract class LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> {
        public abstract LootPoolEntryContainer m_7512_();
    }
}

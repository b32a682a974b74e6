// Stand-in for Minecraft's LootTable: an id and its list of pools (Forge's addPool adds one; tests read pools()).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class LootTable {
    private final ResourceLocation id;
    private final List<LootPool> pools = new ArrayList<>();

    public LootTable(ResourceLocation id) {
        this.id = id;
    }

    public void addPool(LootPool pool) {
        pools.add(pool);
    }

    public List<LootPool> pools() {
        return Collections.unmodifiableList(pools);
    }

    @Override
    public String toString() {
        return "LootTable{" + id + ", " + pools.size() + " pools}";
    }
}

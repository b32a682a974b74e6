// Stand-in for Minecraft's PoiManager: finds points of interest by scanning the level's placed blocks for POI blocks (job sites, beds and bells are tagged village).
package net.minecraft.world.entity.ai.village.poi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.PoiTypeTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class PoiManager {
    public enum Occupancy { HAS_SPACE, IS_OCCUPIED, ANY }

    private static final Map<String, Holder<PoiType>> TYPES = new HashMap<>();
    private static final String[][] BLOCKS = {
        {"blast_furnace", "armorer"}, {"smoker", "butcher"}, {"cartography_table", "cartographer"},
        {"brewing_stand", "cleric"}, {"composter", "farmer"}, {"barrel", "fisherman"},
        {"fletching_table", "fletcher"}, {"cauldron", "leatherworker"}, {"lectern", "librarian"},
        {"stonecutter", "mason"}, {"loom", "shepherd"}, {"smithing_table", "toolsmith"},
        {"grindstone", "weaponsmith"}, {"bell", "meeting"}, {"bee_nest", "bee_nest"}, {"beehive", "beehive"},
        {"nether_portal", "nether_portal"}, {"lodestone", "lodestone"}, {"lightning_rod", "lightning_rod"}
    };

    private static final Set<String> NOT_VILLAGE = Set.of("bee_nest", "beehive", "nether_portal", "lodestone", "lightning_rod");

    private final ServerLevel level;

    public PoiManager(ServerLevel level) {
        this.level = level;
    }

    private static Holder<PoiType> typeOf(BlockState state) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (id == null || !"minecraft".equals(id.m_135827_())) return null;
        // Any block whose path ends in _bed counts as home, both halves, where Minecraft only
        // counts a bed's head.
        String path = id.m_135815_(), name = path.endsWith("_bed") ? "home" : null;
        for (String[] b : BLOCKS) if (b[0].equals(path)) name = b[1];
        if (name == null) return null;
        synchronized (TYPES) {
            return TYPES.computeIfAbsent(name, n -> {
                Holder.Reference<PoiType> type = Holder.Reference.direct(new PoiType(n));
                return NOT_VILLAGE.contains(n) ? type : type.tagged(PoiTypeTags.f_215876_);
            });
        }
    }

    /**
     * Occupancy is ignored, so records come back whether or not their tickets are taken, unlike
     * Minecraft, which filters on it.
     */
    public Stream<PoiRecord> m_27181_(Predicate<Holder<PoiType>> filter, BlockPos center, int radius, Occupancy occupancy) {
        List<PoiRecord> out = new ArrayList<>();
        long r2 = (long) radius * radius;
        for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(level.blocks.entrySet())) {
            if (e.getKey().m_123331_(center) > r2) continue;
            Holder<PoiType> type = typeOf(e.getValue());
            if (type != null && filter.test(type)) out.add(new PoiRecord(e.getKey(), type));
        }
        return out.stream();
    }
}

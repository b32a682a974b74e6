/*
 * When an entity places a block in the overworld, queues a task on the server that may carve an
 * underground cavity in that column and place one of three named templates in it. Progress lives
 * in MineshaftWorldData: names already in its structures compound are skipped, the saved count is
 * capped, and recorded positions enforce spacing. findUndergroundPosition picks the point,
 * spawnStructureWithCavity carves and places, and spawnStructureDirect places a template with none
 * of these checks.
 */
package com.example.discai.world;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class MineshaftStructureGenerator {

    /**
     * Template names in the "discai" namespace, tried in this order; each is used at most once,
     * because a name counts as taken once its position is recorded.
     */
    private static final String[] STRUCTURES = {
        "mine_netherrack_obsidian_1",
        "mine_netherrack_obsidian_2",
        "mine_netherrack_obsidian_3"
    };

    /**
     * Upper bound on the saved generated count, checked before looking for a free name.
     */
    private static final int MAX_STRUCTURES = 100;
    /**
     * Minimum straight-line distance in blocks between a new cavity point and any recorded
     * structure position.
     */
    private static final int MIN_DISTANCE_BETWEEN = 48;

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
       if (level.f_46443_) return;
   if (level.m_46472_() != Level.f_46428_) return;

   // The work is deferred to the server's executor, so it runs after the placement event has
   // returned.
   level.m_7654_().execute(() -> {
       MineshaftWorldData data = MineshaftWorldData.get(level);
       if (data.getGeneratedCount() >= MAX_STRUCTURES) return;

       // Берём первую структуру, которая ещё не была сгенерирована
       CompoundTag structuresData = data.getStructuresData();
       String structureName = null;
       for (String name : STRUCTURES) {
           // A name is free when the structures compound has no entry with that key.
           if (!structuresData.m_128441_(name)) {
               structureName = name;
               break;
           }
       }
       if (structureName == null) return;

       BlockPos placedPos = event.getPos();
       // Only the placed block's x and z column is searched; y comes from the search.
       BlockPos mineshaftPos = findUndergroundPosition(level, placedPos.m_123341_(), placedPos.m_123343_(), data);
       if (mineshaftPos == null) return;

       // Position and count are recorded only when the template loaded, while the cavity is carved
       // either way.
       boolean success = spawnStructureWithCavity(level, mineshaftPos, structureName);
       if (success) {
           CompoundTag posTag = new CompoundTag();
           posTag.m_128405_("x", mineshaftPos.m_123341_());
           posTag.m_128405_("y", mineshaftPos.m_123342_());
           posTag.m_128405_("z", mineshaftPos.m_123343_());
           data.putStructurePosition(structureName, posTag);
           data.incrementGeneratedCount();
           System.out.println("[DiscAI] Сгенерирована структура: " + structureName + " на " + mineshaftPos + " (всего: " + data.getGeneratedCount() + "/" + MAX_STRUCTURES + ")");
       }
   });
}

/**
 * Scans from the top of the allowed band downward and returns the first point with solid non-fluid
 * ground below, no bedrock at the point, room for the 12-block cavity under the surface and build
 * top, 10 solid blocks above, and enough distance from earlier structures; returns null if none
 * qualifies.
 */
private static BlockPos findUndergroundPosition(ServerLevel level, int x, int z, MineshaftWorldData data) {
   int minY = -60;
   int maxY = -30;
   // The band -60..-30 is narrowed to at least 5 above the world bottom and 20 below the build
   // top. With bottom -64 and top 320 it stays -60..-30; with bottom 0 the minimum becomes 5,
   // above -30, so null is returned.
   minY = Math.max(level.m_141937_() + 5, minY);
   maxY = Math.min(level.m_151558_() - 20, maxY);
   if (minY > maxY) return null;

   int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);

   for (int y = maxY; y >= minY; y--) {
       BlockPos pos = new BlockPos(x, y, z);
       BlockState below = level.m_8055_(pos.m_7495_());
       if (below.m_60795_() || below.m_60734_() == Blocks.f_49990_ || below.m_60734_() == Blocks.f_49991_) continue;
       if (level.m_8055_(pos).m_60734_() == Blocks.f_50752_) continue;
       if (pos.m_123342_() + 12 > level.m_151558_() - 2) continue;
       // Example: with the surface at 64, y = 49 passes (61 < 62) but y = 50 is skipped (62 >=
       // 62), so the cavity top stays at least 3 blocks below the surface height.
       if (pos.m_123342_() + 12 >= surfaceY - 2) continue;

       // Над точкой должно быть 10 блоков сплошной породы
       boolean enclosed = true;
       // Only air, water and lava fail this check; any other block counts as rock.
       for (int dy = 1; dy <= 10; dy++) {
           BlockState above = level.m_8055_(pos.m_6630_(dy));
           if (above.m_60795_() || above.m_60734_() == Blocks.f_49990_ || above.m_60734_() == Blocks.f_49991_) {
               enclosed = false;
               break;
           }
       }
       if (!enclosed) continue;

       if (isNearExistingStructure(pos, data)) continue;
       return pos;
   }
   return null;
}

/**
 * Uses 3D Euclidean distance against every entry holding x, y and z, and ignores entries missing
 * any of them. Example: a record at (0,-40,0) and a candidate at (30,-40,30) are about 42.4 apart,
 * under 48, so the candidate is rejected.
 */
private static boolean isNearExistingStructure(BlockPos pos, MineshaftWorldData data) {
   CompoundTag allStructures = data.getStructuresData();
   for (String key : allStructures.m_128431_()) {
       CompoundTag structTag = allStructures.m_128469_(key);
       if (structTag.m_128441_("x") && structTag.m_128441_("y") && structTag.m_128441_("z")) {
           int sx = structTag.m_128451_("x");
           int sy = structTag.m_128451_("y");
           int sz = structTag.m_128451_("z");
           double dist = Math.sqrt(Math.pow(sx - pos.m_123341_(), 2) + Math.pow(sy - pos.m_123342_(), 2) + Math.pow(sz - pos.m_123343_(), 2));
           if (dist < MIN_DISTANCE_BETWEEN) return true;
       }
   }
   return false;
}

/**
 * Carves first and loads the template second, so a missing template leaves the cavity carved and
 * returns false. On success it returns true without inspecting the placement.
 */
private static boolean spawnStructureWithCavity(ServerLevel level, BlockPos pos, String structureName) {
   // 1. Вырезаем полость 15x12x15
   int cavityWidth = 15;
   int cavityHeight = 12;
   int cavityDepth = 15;
   carveCavity(level, pos, cavityWidth, cavityHeight, cavityDepth);

   // 2. Загружаем структуру
   ResourceLocation structureId = new ResourceLocation("discai", structureName);
   StructureTemplate template = level.m_215082_().m_230359_(structureId);
   if (template == null) {
       System.err.println("[DiscAI] Не найдена структура: " + structureName);
       return false;
   }

   // 3. Размещаем структуру в полости
   BlockPos structurePos = pos.m_7918_(0, 1, 0); // немного выше для пола
   StructurePlaceSettings settings = new StructurePlaceSettings();
   // The template origin is one block above the carved bottom layer. Default settings apply no
   // rotation or mirroring.
   template.m_230328_(level, structurePos, structurePos, settings, level.f_46441_, 2);

   System.out.println("[DiscAI] Структура " + structureName + " размещена в полости на " + structurePos);
   return true;
}

/**
 * Fills a box centred on x and z and rising from center's y, clipped to build limits. Interior
 * cells become air and the outer x/z ring becomes stone, and bedrock is left in place in both.
 * With no stone floor or ceiling, the bottom and top layers inside the walls are cleared too.
 * Width 15 gives 15/2 = 7, so x spans c-7..c+7; height 12 gives 13 layers.
 */
private static void carveCavity(ServerLevel level, BlockPos center, int width, int height, int depth) {
   int minX = center.m_123341_() - width / 2;
   int maxX = center.m_123341_() + width / 2;
   int minY = center.m_123342_();
   int maxY = center.m_123342_() + height;
   int minZ = center.m_123343_() - depth / 2;
   int maxZ = center.m_123343_() + depth / 2;
   minY = Math.max(level.m_141937_(), minY);
   maxY = Math.min(level.m_151558_(), maxY);

   // Очищаем всё внутри полости, по краям ставим каменные стены
   for (int x = minX; x <= maxX; x++) {
       for (int y = minY; y <= maxY; y++) {
           for (int z = minZ; z <= maxZ; z++) {
               BlockPos bp = new BlockPos(x, y, z);
               boolean isWall = (x == minX || x == maxX || z == minZ || z == maxZ);
               // Не ломаем коренную породу
               if (!isWall && level.m_8055_(bp).m_60734_() != Blocks.f_50752_) {
                   level.m_7731_(bp, Blocks.f_50016_.m_49966_(), 3);
               } else if (isWall && level.m_8055_(bp).m_60734_() != Blocks.f_50752_) {
                   level.m_7731_(bp, Blocks.f_50069_.m_49966_(), 3);
               }
           }
       }
   }
   // Расставляем красные факелы внутри полости
   for (int x = minX + 2; x < maxX - 1; x += 3) {
       for (int z = minZ + 2; z < maxZ - 1; z += 3) {
           BlockPos torchPos = new BlockPos(x, minY + 2, z);
           if (level.m_8055_(torchPos).m_60795_()) {
               level.m_7731_(torchPos, Blocks.f_50174_.m_49966_(), 3);
           }
       }
   }
}

   /**
    * Carves and places a named template at an exact position, without the depth search, spacing
    * check, cap or saved record.
    */
   public static boolean spawnStructureDirect(ServerLevel level, BlockPos pos, String structureName) {
   return spawnStructureWithCavity(level, pos, structureName);
}
}

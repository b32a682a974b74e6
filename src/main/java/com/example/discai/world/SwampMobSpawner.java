/*
 * Registers the spawn placement for BOLOTNOE_MOB during common setup. The mob is placed ON_GROUND
 * using the MOTION_BLOCKING_NO_LEAVES heightmap, and a predicate allows spawning only in two
 * biomes and only when the standard Monster check also passes.
 */
package com.example.discai.world;

import com.example.discai.DiscAIMod;
import com.example.discai.entity.ModEntities;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "discai", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SwampMobSpawner {
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers registration to run on the main thread, because setup events are
        // dispatched in parallel.
        event.enqueueWork(() -> {
            SpawnPlacements.m_21754_(
                ModEntities.BOLOTNOE_MOB.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, world, spawnReason, pos, random) -> {
                    // Спавн только в болотных биомах
                    return (world.m_204166_(pos).m_203565_(Biomes.f_48207_) ||
                            world.m_204166_(pos).m_203565_(Biomes.f_220595_)) &&
                            Monster.m_219013_(entityType, world, spawnReason, pos, random);
                }
            );
            DiscAIMod.LOGGER.info("Хоррор-моб зарегистрирован для спавна в болоте");
        });
    }
}

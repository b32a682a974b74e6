/*
 * Adds an extra pool to the vanilla simple dungeon chest loot table when that table loads, so
 * those chests can also roll the custom jukebox, the puzzle item or disc 11_01. The three entries
 * are given the values 40, 20 and 30; every other table passes through unchanged.
 */
package com.example.discai.loot;

import com.example.discai.block.ModBlocks;
import com.example.discai.items.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class LootEvents {
    @SubscribeEvent
    public static void onLootLoad(LootTableLoadEvent event) {
        ResourceLocation id = event.getName();
        if (id.equals(new ResourceLocation("minecraft", "chests/simple_dungeon"))) {
            var pool = LootPool.m_79043_()
                .m_79076_(LootItem.m_79579_(ModBlocks.CUSTOM_JUKEBOX.get()).m_79707_(40))
                .m_79076_(LootItem.m_79579_(ModItems.PUZZLE.get()).m_79707_(20))
                .m_79076_(LootItem.m_79579_(ModItems.DISC_11_01.get()).m_79707_(30));
            // addPool places the built pool beside the table's existing pools and does not replace
            // any of them.
            event.getTable().addPool(pool.m_79082_());
        }
    }
}

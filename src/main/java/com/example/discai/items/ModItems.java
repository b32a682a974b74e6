/*
 * Declares the mod's items in a Forge deferred item register under the "discai" namespace: block
 * items for three mod blocks, a music disc, a plain item, two totem items that share a custom
 * renderer, and a spawn egg. Each entry is a supplier, so the blocks, sounds and entity types it
 * refers to are resolved only when Forge fires item registration. None of the entries exist until
 * ITEMS is attached to the mod event bus.
 */
package com.example.discai.items;

import com.example.discai.ai.ModSounds;
import com.example.discai.block.ModBlocks;
import com.example.discai.client.renderer.PlayerTotemItemRenderer;
import com.example.discai.entity.ModEntities;
import com.example.discai.item.DVillagerTotemItem;
import com.example.discai.item.PlayerTotemItem;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "discai");

    /**
     * ModBlocks.CUSTOM_JUKEBOX.get() is called inside the supplier rather than when the class
     * loads, because the block RegistryObject has no value until block registration has run.
     */
    public static final RegistryObject<Item> CUSTOM_JUKEBOX = ITEMS.register("custom_jukebox",
            () -> new BlockItem(ModBlocks.CUSTOM_JUKEBOX.get(),
                    new Item.Properties()));
    public static final RegistryObject<Item> HORROR_PORTAL_ITEM = ITEMS.register("horror_portal",
            () -> new BlockItem(ModBlocks.HORROR_PORTAL.get(),
                    new Item.Properties()));
    /**
     * In the vanilla RecordItem constructor, the leading 1 is the comparator signal from a jukebox
     * playing this disc, and 178 is the track length in ticks, about 8.9 seconds at 20 ticks per
     * second.
     */
    public static final RegistryObject<Item> DISC_11_01 = ITEMS.register("disc_11_01",
            () -> new RecordItem(1, ModSounds.DISC_11_01.get(),
                    new Item.Properties().m_41487_(1),
                    178));
    public static final RegistryObject<Item> PUZZLE = ITEMS.register("puzzle",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> STRUCTURE_BLOCK = ITEMS.register("structure_block",
            () -> new BlockItem(ModBlocks.STRUCTURE_BLOCK.get(),
                    new Item.Properties()));
    /**
     * The anonymous subclass only adds initializeClient, which hands Forge a client extension
     * whose custom renderer draws this item.
     */
    public static final RegistryObject<Item> PLAYER_TOTEM = ITEMS.register("player_totem",
            () -> new PlayerTotemItem(new Item.Properties().m_41487_(1)) {
                @Override
                public void initializeClient(Consumer<IClientItemExtensions> consumer) {
                    consumer.accept(new IClientItemExtensions() {
                        @Override
                        public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                            return PlayerTotemItemRenderer.INSTANCE;
                        }
                    });
                }
            });
    /**
     * This entry returns the same PlayerTotemItemRenderer instance as PLAYER_TOTEM, so both totems
     * are drawn by one renderer.
     */
    public static final RegistryObject<Item> D_VILLAGER_TOTEM = ITEMS.register("d_villager_totem",
            () -> new DVillagerTotemItem(new Item.Properties().m_41487_(1)) {
                @Override
                public void initializeClient(Consumer<IClientItemExtensions> consumer) {
                    consumer.accept(new IClientItemExtensions() {
                        @Override
                        public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                            return PlayerTotemItemRenderer.INSTANCE;
                        }
                    });
                }
            });

    /**
     * ForgeSpawnEggItem receives the entity RegistryObject itself, so the entity type resolves
     * later; the two hex values are the egg's base and spot colours.
     */
    public static final RegistryObject<Item> BOLOTNOE_MOB_SPAWN_EGG = ITEMS.register("bolotnoe_mob_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.BOLOTNOE_MOB, 0x4C4C4C, 0x8E2336, new Item.Properties()));
}

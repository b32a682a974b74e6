/*
 * Defines the mod's own creative tab through a deferred register and, on the mod bus, adds mod
 * items to several vanilla creative tabs whenever a tab's contents are built. The register takes
 * effect only because DiscAIMod attaches CREATIVE_TABS to the mod bus during construction.
 */
package com.example.discai;

import com.example.discai.items.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = DiscAIMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeTab {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, DiscAIMod.MODID);

    /**
     * The builder gets a component from the key itemGroup.discai, an icon supplier and a contents
     * callback. Both lambdas call get() only when run, after the items exist, and the callback
     * adds only BOLOTNOE_MOB_SPAWN_EGG.
     */
    public static final RegistryObject<CreativeModeTab> DISCAI_TAB = CREATIVE_TABS.register(
            "discai_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.discai"))
                    .m_257737_(() -> new ItemStack(ModItems.BOLOTNOE_MOB_SPAWN_EGG.get()))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.BOLOTNOE_MOB_SPAWN_EGG.get());
                    })
                    .m_257652_()
    );

    @SubscribeEvent
    public static void addItemsToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by reference against the vanilla constants in separate checks, so
        // each event adds only its matching branch's items, and BOLOTNOE_MOB_SPAWN_EGG appears
        // here as well as in discai_tab.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.m_246326_(ModItems.BOLOTNOE_MOB_SPAWN_EGG.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.m_246326_(ModItems.DISC_11_01.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.m_246326_(ModItems.CUSTOM_JUKEBOX.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.m_246326_(ModItems.D_VILLAGER_TOTEM.get());
            event.m_246326_(ModItems.PLAYER_TOTEM.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256837_) {
            event.m_246326_(ModItems.PUZZLE.get());
            event.m_246326_(ModItems.STRUCTURE_BLOCK.get());
        }
    }
}

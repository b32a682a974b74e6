package com.example.discai.menu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, "discai");

    public static final RegistryObject<MenuType<CustomStructureMenu>> STRUCTURE_MENU =
        MENUS.register("structure_menu", () -> new MenuType<>(
            (id, inv) -> new CustomStructureMenu(id, inv, BlockPos.f_121853_),
            FeatureFlags.f_244332_
        ));
}

/*
 * Registers the single structure menu type in a deferred register. IForgeMenuType.create expects a
 * factory that takes a FriendlyByteBuf, so CustomStructureMenu::new binds to the constructor that
 * reads a BlockPos from the buffer.
 */
package com.example.discai.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, "discai");

    public static final RegistryObject<MenuType<CustomStructureMenu>> STRUCTURE_MENU =
        MENUS.register("structure_menu", () -> IForgeMenuType.create(CustomStructureMenu::new));
}

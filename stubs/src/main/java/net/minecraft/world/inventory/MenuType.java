// Stand-in for Minecraft's MenuType: builds a menu from a factory; a vanilla type ignores extra data.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

    public T create(int id, Inventory inv, FriendlyByteBuf extra) {
        return constructor instanceof IContainerFactory<T> f ? f.create(id, inv, extra) : constructor.m_39994_(id, inv);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int id, Inventory inv);
    }
}

// Stand-in for Minecraft's AbstractContainerMenu: a menu's type and id; subclasses decide validity.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Only a type and id here; Minecraft's menu also keeps slots and the carried stack.
 */
public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int f_38840_;

    protected AbstractContainerMenu(MenuType<?> menuType, int id) {
        this.menuType = menuType;
        this.f_38840_ = id;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60734_() == block
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }
}

// Stand-in for Minecraft's MenuScreens: screen factories by MenuType; openOnClient (stand-in) builds the client menu and screen.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        // A second factory for the same type replaces the first here, unlike Minecraft, which
        // throws on a duplicate registration.
        SCREENS.put(type, factory);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openOnClient(MenuType<?> type, int id, Component title, FriendlyByteBuf extra) {
        Minecraft mc = Minecraft.m_91087_();
        ScreenConstructor factory = SCREENS.get(type);
        if (factory == null || mc.f_91074_ == null) {
            System.out.println("[client] no screen registered for menu type " + type);
            return;
        }
        Inventory inv = mc.f_91074_.m_150109_();
        AbstractContainerMenu menu = type.create(id, inv, extra);
        mc.f_91074_.f_36096_ = menu;
        mc.m_91152_(factory.m_96214_(menu, inv, title));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}

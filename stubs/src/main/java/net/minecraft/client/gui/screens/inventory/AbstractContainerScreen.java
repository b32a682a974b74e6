// Stand-in for Minecraft's AbstractContainerScreen: a screen over a client menu; background, then widgets; the inventory key closes it.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected int f_97726_ = 176, f_97727_ = 166;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    public T m_6262_() { return f_97732_; }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Only the background and widgets are drawn, unlike Minecraft, which also draws slots,
        // items, labels and the hovered tooltip.
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {}

    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        if (super.m_7933_(key, scan, modifiers)) return true;
        if (!f_96541_.f_91066_.f_92092_.m_90832_(key, scan)) return false;
        m_7379_();
        return true;
    }

    @Override
    public void m_7379_() {
        if (f_96541_.f_91074_ != null) f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }
}

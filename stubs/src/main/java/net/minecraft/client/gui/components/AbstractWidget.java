// Stand-in for Minecraft's AbstractWidget: bounds and message; a left click inside its bounds runs onClick.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x, y, width, height;
    private Component message;
    public boolean f_93623_ = true;
    protected boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public Component m_6035_() { return message; }
    public void m_93666_(Component message) { this.message = message; }
    public void m_93692_(boolean focused) { this.focused = focused; }

    public boolean m_5953_(double mx, double my) { return f_93623_ && mx >= x && my >= y && mx < x + width && my < y + height; }

    public boolean m_6375_(double mx, double my, int button) {
        // Visibility is not checked and no click sound plays, unlike Minecraft, which needs a
        // visible widget and plays the button sound.
        if (button != 0 || !m_5953_(mx, my)) return false;
        m_5716_(mx, my);
        return true;
    }

    public void m_5716_(double mx, double my) {}
    public boolean m_5534_(char c, int modifiers) { return false; }
    public boolean m_7933_(int key, int scan, int modifiers) { return false; }

    public abstract void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick);
}

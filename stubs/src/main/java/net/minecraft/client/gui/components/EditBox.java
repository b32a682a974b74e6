// Stand-in for Minecraft's EditBox: a text value that can be set, or typed into while focused (backspace deletes).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int w, int h, Component message) {
        super(x, y, w, h, message);
        this.font = font;
    }

    public void m_94199_(int max) { maxLength = max; m_94144_(value); }
    public void m_94144_(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }
    public String m_94155_() { return value; }
    public boolean m_94204_() { return focused; }

    @Override
    public boolean m_6375_(double mx, double my, int button) { return focused = m_5953_(mx, my); }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!focused || c < ' ') return false;
        // Appends at the end, unlike Minecraft, which inserts at the cursor.
        m_94144_(value + c);
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        if (!focused || key != 259) return false;
        // Always drops the last character; Minecraft deletes before the cursor.
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(x, y, x + width, y + height, 0xFF000000);
        g.m_280488_(font, value, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}

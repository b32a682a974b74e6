// Stand-in for Minecraft's Screen: init with a size, widgets in order (widgets()/widget(text) stand-ins), clicks/keys routed.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    private final List<AbstractWidget> children = new ArrayList<>(), renderables = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.f_96539_ = title; }

    public void m_6575_(Minecraft mc, int width, int height) {
        f_96541_ = mc;
        f_96547_ = mc.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        renderables.add(widget);
        return m_7787_(widget);
    }

    protected <T extends AbstractWidget> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> widgets() { return children; }
    public AbstractWidget m_7222_() { return focused; }

    public AbstractWidget widget(String message) {
        for (AbstractWidget w : children) if (w.m_6035_().getString().equals(message)) return w;
        return null;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : new ArrayList<>(renderables)) w.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /**
     * A flat fill always, unlike Minecraft, which draws a gradient with a level and a dirt
     * background without one.
     */
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public void m_86600_() {}

    public boolean m_6375_(double mx, double my, int button) {
        for (AbstractWidget w : new ArrayList<>(children)) {
            if (w.m_6375_(mx, my, button)) {
                if (focused != null) focused.m_93692_(false);
                (focused = w).m_93692_(true);
                return true;
            }
        }
        return false;
    }

    public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }

    public boolean m_7933_(int key, int scan, int modifiers) {
        // Escape always closes here, unlike Minecraft, which closes only if shouldCloseOnEsc
        // returns true and moves focus on Tab.
        if (key != 256) return focused != null && focused.m_7933_(key, scan, modifiers);
        m_7379_();
        return true;
    }

    public boolean m_7043_() { return true; }
    public boolean m_169419_() { return true; }

    public void m_7379_() { f_96541_.m_91152_(null); }

    public void m_7861_() {}
}

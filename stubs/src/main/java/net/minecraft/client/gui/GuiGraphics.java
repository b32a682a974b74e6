// Stand-in for Minecraft's GuiGraphics: records every string, fill and blit in `drawn`.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Records the text, position and colour in drawn instead of drawing glyphs, unlike Minecraft,
     * which renders them.
     */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("string %d %d %08x %s", x, y, color, text));
        return x + font.m_92895_(text);
    }
    public int m_280430_(Font font, Component text, int x, int y, int color) { return m_280488_(font, text.getString(), x, y, color); }
    public void m_280653_(Font font, Component text, int x, int y, int color) { m_280488_(font, text.getString(), x - font.m_92895_(text.getString()) / 2, y, color); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { drawn.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, color)); }

    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) { blit(tex, x, y, w, h); }
    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uw, int vh, int texW, int texH) { blit(tex, x, y, w, h); }

    private void blit(ResourceLocation tex, int x, int y, int w, int h) { drawn.add("blit " + tex + " " + x + " " + y + " " + w + " " + h); }
}

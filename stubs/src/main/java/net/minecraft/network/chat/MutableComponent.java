// Stand-in for Minecraft's MutableComponent: text (literal, or a translation key shown as the key) and style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public final String literal;
    public final String key;
    private Style style = Style.f_131099_;

    MutableComponent(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    @Override
    public String getString() {
        // A translatable component gives its key here, where Minecraft gives text translated by
        // the language.
        return literal != null ? literal : key;
    }

    @Override
    public Style m_7383_() { return style; }

    public MutableComponent m_130938_(UnaryOperator<Style> op) { style = op.apply(style); return this; }

    public MutableComponent m_130940_(ChatFormatting f) { style = style.m_131140_(f); return this; }

    public MutableComponent m_130944_(ChatFormatting... fs) {
        for (ChatFormatting f : fs) style = style.m_131140_(f);
        return this;
    }

    @Override
    public String toString() { return getString(); }
}

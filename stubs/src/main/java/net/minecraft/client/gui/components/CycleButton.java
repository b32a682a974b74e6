// Stand-in for Minecraft's CycleButton: pressing moves to the next value and reports it.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends Button {
    private final List<T> values;
    private final Function<T, String> toText;
    private final String caption;
    private final OnValueChange<T> onChange;
    private T value;

    CycleButton(int x, int y, int w, int h, String caption, List<T> values, T value, Function<T, String> toText, OnValueChange<T> onChange) {
        super(x, y, w, h, null, b -> {});
        this.values = values; this.value = value; this.toText = toText; this.caption = caption; this.onChange = onChange;
        show();
    }

    /**
     * Labels are the literal ON and OFF, where Minecraft uses its translated on and off texts.
     */
    public static Builder<Boolean> m_168916_(boolean initial) { return new Builder<>(List.of(true, false), b -> b ? "ON" : "OFF", initial); }

    public T m_168883_() { return value; }

    @Override
    public void m_5691_() {
        // Always steps forward, unlike Minecraft, which steps back while Shift is held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        show();
        onChange.m_168965_(this, value);
    }

    private void show() { m_93666_(Component.m_237113_(caption == null ? toText.apply(value) : caption + ": " + toText.apply(value))); }

    public interface OnValueChange<T> {
        void m_168965_(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final List<T> values;
        private final Function<T, String> toText;
        private final T initial;
        private boolean onlyValue;

        Builder(List<T> values, Function<T, String> toText, T initial) { this.values = values; this.toText = toText; this.initial = initial; }

        public Builder<T> m_168929_() { onlyValue = true; return this; }
        public CycleButton<T> m_168936_(int x, int y, int w, int h, Component caption, OnValueChange<T> onChange) {
            return new CycleButton<>(x, y, w, h, onlyValue ? null : caption.getString(), values, initial, toText, onChange);
        }
    }
}

// Stand-in for Minecraft's SignText: the four immutable lines of one side of a sign.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

public class SignText {
    private final Component[] messages;

    public SignText() {
        this(new Component[]{Component.m_237119_(), Component.m_237119_(), Component.m_237119_(), Component.m_237119_()});
    }

    private SignText(Component[] messages) {
        this.messages = messages;
    }

    /**
     * The filtered flag is ignored; Minecraft returns the filtered line when it is set.
     */
    public Component m_276945_(int line, boolean filtered) {
        return messages[line];
    }

    public SignText m_276913_(int line, Component text) {
        Component[] copy = messages.clone();
        copy[line] = text;
        return new SignText(copy);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        for (Component c : messages) b.append(b.length() == 0 ? "" : "|").append(c.getString());
        return b.toString();
    }
}

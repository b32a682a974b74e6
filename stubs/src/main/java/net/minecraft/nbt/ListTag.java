// Stand-in for Minecraft's ListTag: the values of a list tag in order (numbers, strings, nested tags).
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Object> implements Tag {
    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public int m_128763_(int i) { return i < size() && get(i) instanceof Integer n ? n : 0; }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Object v : this) copy.add(v instanceof Tag t ? t.m_6426_() : v);
        return copy;
    }
}

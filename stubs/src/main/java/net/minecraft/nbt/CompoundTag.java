// Stand-in for Minecraft's CompoundTag: named values (numbers, strings, UUIDs, arrays, nested tags and lists) in a map.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128456_() { return values.isEmpty(); }
    public Set<String> m_128431_() { return values.keySet(); }

    public Tag m_128365_(String key, Tag tag) { Object old = values.put(key, tag); return old instanceof Tag t ? t : null; }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128356_(String key, long v) { values.put(key, v); }
    public void m_128350_(String key, float v) { values.put(key, v); }
    public void m_128347_(String key, double v) { values.put(key, v); }
    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        values.put(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    private Number num(String key) { return values.get(key) instanceof Number n ? n : 0; }
    public int m_128451_(String key) { return num(key).intValue(); }
    public long m_128454_(String key) { return num(key).longValue(); }
    public float m_128457_(String key) { return num(key).floatValue(); }
    public double m_128459_(String key) { return num(key).doubleValue(); }
    public boolean m_128471_(String key) { return num(key).byteValue() != 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * The type argument is ignored; Minecraft returns an empty list when a non-empty list holds
     * another element type.
     */
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag l ? l : new ListTag(); }
    public boolean m_128403_(String key) { return values.get(key) instanceof int[] a && a.length == 4; }
    public UUID m_128342_(String key) {
        int[] a = (int[]) values.get(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        values.forEach((k, v) -> c.values.put(k, v instanceof Tag t ? t.m_6426_() : v instanceof int[] a ? a.clone() : v));
        return c;
    }


    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        // Plain values print bare (no quotes, no b/L/f suffixes, int arrays as [1, 2]);
        // Minecraft's SNBT text quotes strings and marks number types.
        values.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v instanceof int[] a ? java.util.Arrays.toString(a) : v));
        return b.append('}').toString();
    }
}

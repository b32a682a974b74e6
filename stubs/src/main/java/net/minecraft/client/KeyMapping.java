// Stand-in for Minecraft's KeyMapping: press() (stand-in) queues a click for consumeClick; `down` is what isDown reports.
package net.minecraft.client;

public class KeyMapping {
    public final String name, category;
    public final int key;
    public boolean down;
    private int clicks;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public void press() { clicks++; }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /**
     * Compares only the key code and ignores scan, while Minecraft matches by scan code when the
     * key is unknown.
     */
    public boolean m_90832_(int key, int scan) { return this.key == key; }

}

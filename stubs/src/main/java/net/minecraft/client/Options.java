// Stand-in for Minecraft's Options: the options the mod touches, and the registered key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", 69, "key.categories.inventory");

    public OptionInstance<Integer> m_231837_() { return fov; }
}

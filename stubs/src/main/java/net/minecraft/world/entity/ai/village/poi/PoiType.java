// Stand-in for Minecraft's PoiType: a kind of point of interest (job site, home, meeting point).
package net.minecraft.world.entity.ai.village.poi;

/**
 * Only a name; Minecraft's also holds block states and ticket count.
 */
public class PoiType {
    private final String name;

    public PoiType(String name) { this.name = name; }

    public String toString() { return name; }
}

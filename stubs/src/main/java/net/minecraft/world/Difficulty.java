// Stand-in for Minecraft's Difficulty.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public static Difficulty m_19029_(int id) { return values()[Math.floorMod(id, 4)]; }
}

// Stand-in for Minecraft's DoubleBlockHalf: upper or lower half of a two-block-tall block (doors).
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}

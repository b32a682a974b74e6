// Stand-in for Minecraft's BlockRotProcessor: keeps each block with probability = integrity.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.util.RandomSource;

public class BlockRotProcessor extends StructureProcessor {
    private final float integrity;

    public BlockRotProcessor(float integrity) { this.integrity = integrity; }

    @Override public boolean keep(RandomSource random) { return random.m_188501_() < integrity; }
}

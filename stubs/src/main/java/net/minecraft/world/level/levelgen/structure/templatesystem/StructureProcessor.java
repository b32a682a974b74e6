// Stand-in for Minecraft's StructureProcessor: a per-block filter applied while placing a template.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.util.RandomSource;

public abstract class StructureProcessor {
    public abstract boolean keep(RandomSource random);
}

// Stand-in for Minecraft's StructurePlaceSettings: rotation, entity handling, processors and their random.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    public Rotation rotation = Rotation.NONE;
    public boolean ignoreEntities;
    public RandomSource random;
    public final List<StructureProcessor> processors = new ArrayList<>();

    public StructurePlaceSettings m_74379_(Rotation r) { rotation = r; return this; }
    public StructurePlaceSettings m_74392_(boolean ignore) { ignoreEntities = ignore; return this; }
    public StructurePlaceSettings m_74383_(StructureProcessor p) { processors.add(p); return this; }
    public StructurePlaceSettings m_230324_(RandomSource r) { random = r; return this; }
}

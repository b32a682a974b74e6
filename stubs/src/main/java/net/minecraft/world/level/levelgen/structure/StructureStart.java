// Stand-in for Minecraft's StructureStart: a generated structure instance (only the invalid one exists here).
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
    public static final StructureStart f_73561_ = new StructureStart();

    public boolean m_73603_() { return this != f_73561_; }
}

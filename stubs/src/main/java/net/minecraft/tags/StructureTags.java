// Stand-in for Minecraft's StructureTags: the structure tag the mod asks about.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureTags {
    public static final TagKey<Structure> f_215890_ = TagKey.m_203882_(Registries.f_256944_, new ResourceLocation("mineshaft"));
}

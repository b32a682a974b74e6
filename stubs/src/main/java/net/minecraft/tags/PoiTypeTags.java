// Stand-in for Minecraft's PoiTypeTags: the point-of-interest tag the mod asks about.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;

public class PoiTypeTags {
    public static final TagKey<PoiType> f_215876_ = TagKey.m_203882_(Registries.f_256805_, new ResourceLocation("village"));
}

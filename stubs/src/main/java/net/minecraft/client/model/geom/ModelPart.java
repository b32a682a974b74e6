// Stand-in for Minecraft's ModelPart: rotation and visibility, children made on demand, no geometry.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ModelPart {
    public float f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final Map<String, ModelPart> children = new LinkedHashMap<>();

    public ModelPart m_171324_(String name) { return children.computeIfAbsent(name, n -> new ModelPart()); }
}

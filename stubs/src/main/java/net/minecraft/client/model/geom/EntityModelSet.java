// Stand-in for Minecraft's EntityModelSet: bakes an empty part tree per layer (no geometry loaded).
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public ModelPart m_171103_(ModelLayerLocation layer) { return new ModelPart(); }
}

// Stand-in for Minecraft's EntityRendererProvider: builds a renderer from a Context (the client's dispatcher and model set).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        public EntityRenderDispatcher m_174022_() { return Minecraft.m_91087_().m_91290_(); }
        public ModelPart m_174023_(ModelLayerLocation layer) { return Minecraft.m_91087_().m_167973_().m_171103_(layer); }
    }
}

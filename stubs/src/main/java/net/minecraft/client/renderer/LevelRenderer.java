// Stand-in for Minecraft's LevelRenderer: renderLineBox draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    /**
     * Minecraft's renderLineBox writes the box's edge lines; here none are written.
     */
    public static void m_109646_(PoseStack pose, VertexConsumer out, AABB box, float r, float g, float b, float a) {}
}

// Stand-in for Minecraft's MultiBufferSource; Recorder (stand-in) keeps the render types asked for and counts vertices.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class Recorder implements MultiBufferSource {
        public final List<String> requested = new ArrayList<>();
        public int vertices;

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            requested.add(type.toString());
            return new VertexConsumer() {
                @Override public void m_5752_() { vertices++; }
            };
        }
    }
}

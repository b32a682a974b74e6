// Stand-in for Minecraft's BlockEntityRenderDispatcher: providers by type (a later registration replaces); renderers built on first use.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public void register(BlockEntityType<?> type, BlockEntityRendererProvider<?> provider) {
        providers.put(type, provider);
        renderers.remove(type);
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E be) {
        BlockEntityRendererProvider<?> p = providers.get(be.m_58903_());
        // Renderers are built lazily with an empty Context; Minecraft builds them all on resource
        // reload.
        return p == null ? null : (BlockEntityRenderer<E>) renderers.computeIfAbsent(be.m_58903_(), t -> p.m_173570_(new BlockEntityRendererProvider.Context()));
    }
}

// Stand-in for Minecraft's EntityRenderDispatcher: providers from EntityRenderersEvent; renderers built from them on first use.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import org.joml.Quaternionf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public void register(EntityType<?> type, EntityRendererProvider<?> provider) {
        providers.put(type, provider);
        renderers.remove(type);
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> EntityRenderer<? super E> m_114382_(E entity) {
        EntityRendererProvider<?> p = providers.get(entity.m_6095_());
        return p == null ? null : (EntityRenderer<? super E>) renderers.computeIfAbsent(entity.m_6095_(), t -> p.m_174009_(new EntityRendererProvider.Context()));
    }

    /**
     * Minecraft returns the camera's rotation; this stub always returns a new identity quaternion.
     */
    public Quaternionf m_253208_() { return new Quaternionf(); }
}

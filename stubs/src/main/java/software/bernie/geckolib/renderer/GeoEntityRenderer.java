// Stand-in for GeckoLib's GeoEntityRenderer: each render fetches the model, has it run the entity's controllers against its state, then asks for its texture's buffer.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * Draws nothing: a render only reads the model file, runs the controllers and requests a buffer.
 * Moving also counts horizontal shift since last tick, where GeckoLib checks limb swing alone.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    @Override
    public ResourceLocation m_5478_(T entity) { return getTextureLocation(entity); }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        model.getBakedModel(model.getModelResource(entity));
        model.handleAnimations(entity, entity.m_19879_(), new AnimationState<>(entity, moving(entity, partialTick)));
        buffers.m_6299_(RenderType.m_110452_(getTextureLocation(entity)));
    }

    private static boolean moving(Entity entity, float partialTick) {
        float speed = entity instanceof LivingEntity living ? living.f_267362_.m_267711_(partialTick) : 0;
        double dx = entity.m_20185_() - entity.f_19854_, dz = entity.m_20189_() - entity.f_19856_;
        return Math.abs(speed) >= 0.15F || dx * dx + dz * dz > 1.0E-4;
    }
}

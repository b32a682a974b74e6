// Stand-in for GeckoLib's DefaultedEntityGeoModel: geo/entity/<path>.geo.json, textures/entity/<path>.png and animations/entity/<path>.animation.json of its id.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Builds the same three paths as GeckoLib's but lacks its head-turning constructor.
 */
public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation model, texture, animation;

    public DefaultedEntityGeoModel(ResourceLocation id) {
        model = new ResourceLocation(id.m_135827_(), "geo/entity/" + id.m_135815_() + ".geo.json");
        texture = new ResourceLocation(id.m_135827_(), "textures/entity/" + id.m_135815_() + ".png");
        animation = new ResourceLocation(id.m_135827_(), "animations/entity/" + id.m_135815_() + ".animation.json");
    }

    @Override
    public ResourceLocation getModelResource(T animatable) { return model; }

    @Override
    public ResourceLocation getTextureResource(T animatable) { return texture; }

    @Override
    public ResourceLocation getAnimationResource(T animatable) { return animation; }
}

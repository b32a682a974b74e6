// Stand-in for GeckoLib's DefaultedEntityGeoModel: the texture at textures/entity/<path>.png of its id.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation texture;

    public DefaultedEntityGeoModel(ResourceLocation id) { texture = new ResourceLocation(id.m_135827_(), "textures/entity/" + id.m_135815_() + ".png"); }

    @Override
    public ResourceLocation getTextureResource(T animatable) { return texture; }
}

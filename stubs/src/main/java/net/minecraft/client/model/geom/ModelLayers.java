// Stand-in for Minecraft's ModelLayers: the vanilla layer ids the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = main("player");
    public static final ModelLayerLocation f_171245_ = main("spider");
    public static final ModelLayerLocation f_171246_ = main("squid");
    public static final ModelLayerLocation f_171210_ = main("villager");

    private static ModelLayerLocation main(String name) { return new ModelLayerLocation(new ResourceLocation("minecraft", name), "main"); }
}

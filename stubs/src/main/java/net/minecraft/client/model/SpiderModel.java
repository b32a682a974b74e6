// Stand-in for Minecraft's SpiderModel: holds its root part; no geometry, no animation.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class SpiderModel<T extends Entity> extends EntityModel<T> {
    public final ModelPart root;

    public SpiderModel(ModelPart root) { this.root = root; }
}

// Stand-in for Minecraft's SquidModel: holds its root part; no geometry, no animation.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class SquidModel<T extends Entity> extends EntityModel<T> {
    public final ModelPart root;

    public SquidModel(ModelPart root) { this.root = root; }
}

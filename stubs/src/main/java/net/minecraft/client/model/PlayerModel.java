// Stand-in for Minecraft's PlayerModel: the humanoid limbs plus the outer skin layers.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final boolean slim;
    /**
     * Lacks Minecraft's ear and cloak parts.
     */
    public final ModelPart f_103374_, f_103375_, f_103376_, f_103377_, f_103378_;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.slim = slim;
        f_103374_ = root.m_171324_("left_sleeve");
        f_103375_ = root.m_171324_("right_sleeve");
        f_103376_ = root.m_171324_("left_pants");
        f_103377_ = root.m_171324_("right_pants");
        f_103378_ = root.m_171324_("jacket");
    }
}

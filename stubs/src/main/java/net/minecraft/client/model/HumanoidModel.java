// Stand-in for Minecraft's HumanoidModel: the named limbs of the root part; setupAnim turns the head and swings the limbs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float amount, float age, float headYaw, float headPitch) {
        f_102808_.f_104204_ = (float) Math.toRadians(headYaw);
        f_102808_.f_104203_ = (float) Math.toRadians(headPitch);
        // Legs swing as wide as arms here; Minecraft swings them 1.4 times wider and also poses
        // crouching and riding.
        float swing = (float) Math.cos(limbSwing * 0.6662F) * amount;
        f_102811_.f_104203_ = f_102814_.f_104203_ = swing;
        f_102812_.f_104203_ = f_102813_.f_104203_ = -swing;
    }
}

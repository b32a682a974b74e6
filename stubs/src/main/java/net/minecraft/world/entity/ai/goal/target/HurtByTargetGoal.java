// Stand-in for Minecraft's HurtByTargetGoal: targets the entity that last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp = -1;

    /**
     * The classes to ignore are dropped, so no attacker type is exempt, unlike the game's goal.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignore) { super(mob); }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        if (attacker == null || f_26135_.m_21213_() == timestamp || !canAttack(attacker)) return false;
        f_26137_ = attacker;
        return true;
    }

    @Override
    public void m_8056_() {
        timestamp = f_26135_.m_21213_();
        super.m_8056_();
    }
}

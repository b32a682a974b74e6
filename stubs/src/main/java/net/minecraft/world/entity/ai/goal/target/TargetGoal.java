// Stand-in for Minecraft's TargetGoal: keeps the mob's target while it stays alive, attackable and within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob) {
        this.f_26135_ = mob;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    protected double m_7623_() {
        // Falls back to 16 when follow range is missing; Minecraft's has no fallback.
        return f_26135_.m_21204_().m_22171_(Attributes.f_22277_) ? f_26135_.m_21133_(Attributes.f_22277_) : 16.0;
    }

    protected boolean canAttack(LivingEntity t) {
        if (t == null || t == f_26135_ || !t.m_6084_() || t.m_9236_() != f_26135_.m_9236_()) return false;
        if (t instanceof Player p && (p.m_5833_() || p.f_36077_.f_35934_)) return false;
        double r = m_7623_();
        return f_26135_.m_20280_(t) <= r * r;
    }

    /**
     * No team or unseen-time check is made here, unlike Minecraft's.
     */
    @Override
    public boolean m_8045_() {
        LivingEntity t = f_26135_.m_5448_();
        if (t == null) t = f_26137_;
        if (!canAttack(t)) return false;
        f_26135_.m_6710_(t);
        return true;
    }

    @Override
    public void m_8056_() { f_26135_.m_6710_(f_26137_); }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }
}

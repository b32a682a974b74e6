// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest attackable entity of the class within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    private final Predicate<LivingEntity> selector;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this(mob, targetType, mustSee, null); }

    /**
     * mustSee is ignored, so there is no line-of-sight check as in Minecraft.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        super(mob);
        this.f_26048_ = targetType;
        this.selector = selector;
    }

    /**
     * Scans on every call; Minecraft's scans only on random ticks.
     */
    @Override
    public boolean m_8036_() {
        LivingEntity best = null;
        double bestD = Double.MAX_VALUE;
        for (Entity e : f_26135_.m_9236_().entityList) {
            if (!f_26048_.isInstance(e)) continue;
            LivingEntity l = (LivingEntity) e;
            if (!canAttack(l) || selector != null && !selector.test(l)) continue;
            double d = f_26135_.m_20280_(l);
            if (d < bestD) { bestD = d; best = l; }
        }
        f_26137_ = best;
        return best != null;
    }
}

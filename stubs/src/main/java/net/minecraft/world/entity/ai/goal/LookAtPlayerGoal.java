// Stand-in for Minecraft's LookAtPlayerGoal: idles.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float distance) { this(mob, lookAt, distance, 0.02F, false); }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float distance, float probability, boolean onlyHorizontal) {
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    /**
     * Never starts, so the mob never looks at players, unlike the game's goal.
     */
    @Override public boolean m_8036_() { return false; }
}

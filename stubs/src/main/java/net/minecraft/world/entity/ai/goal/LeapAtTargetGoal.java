// Stand-in for Minecraft's LeapAtTargetGoal: idles.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class LeapAtTargetGoal extends Goal {
    public LeapAtTargetGoal(Mob mob, float yd) { m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE)); }

    /**
     * Never starts; Minecraft's leaps at targets.
     */
    @Override public boolean m_8036_() { return false; }
}

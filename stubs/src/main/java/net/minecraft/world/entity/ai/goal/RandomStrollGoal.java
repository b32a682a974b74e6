// Stand-in for Minecraft's RandomStrollGoal: idles.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(PathfinderMob mob, double speed) { this(mob, speed, 120, true); }
    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) { this(mob, speed, interval, true); }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval, boolean checkNoActionTime) {
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    /**
     * Never starts, so the mob never wanders, unlike the game's goal.
     */
    @Override public boolean m_8036_() { return false; }
}

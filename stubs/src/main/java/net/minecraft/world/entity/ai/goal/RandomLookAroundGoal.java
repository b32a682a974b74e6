// Stand-in for Minecraft's RandomLookAroundGoal: idles.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) { m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

    /**
     * Never starts; Minecraft's looks around.
     */
    @Override public boolean m_8036_() { return false; }
}

// Stand-in for Minecraft's FloatGoal: idles (swimming up is not rebuilt).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) { m_7021_(EnumSet.of(Flag.JUMP)); }

    /**
     * Never starts here, unlike Minecraft's, which starts in water or lava.
     */
    @Override public boolean m_8036_() { return false; }
}

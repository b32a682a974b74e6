// Stand-in for Minecraft's GoalSelector: runs goals by priority; a goal takes the flags it needs from lower-priority running goals.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }


    public Set<WrappedGoal> m_148105_() { return goals; }

    /**
     * Unlike Minecraft's GoalSelector, no control flag can be disabled here, so a goal is never
     * stopped or blocked because of one.
     */
    public void m_25373_() {
        List<WrappedGoal> sorted = new ArrayList<>(goals);
        sorted.sort((a, b) -> Integer.compare(a.m_26012_(), b.m_26012_()));
        for (WrappedGoal w : sorted) {
            if (w.running && !w.m_8045_()) w.m_8041_();
        }
        for (WrappedGoal w : sorted) {
            if (w.running || !goals.contains(w)) continue;
            if (!canTakeFlags(w, sorted)) continue;
            if (!w.m_8036_()) continue;
            for (WrappedGoal o : sorted) {
                if (o != w && o.running && overlaps(o, w)) o.m_8041_();
            }
            w.m_8056_();
        }
        for (WrappedGoal w : sorted) {
            if (w.running) w.m_8037_();
        }
    }

    private static boolean overlaps(WrappedGoal a, WrappedGoal b) {
        for (Goal.Flag f : a.m_7684_()) if (b.m_7684_().contains(f)) return true;
        return false;
    }

    private static boolean canTakeFlags(WrappedGoal w, List<WrappedGoal> all) {
        for (WrappedGoal o : all) {
            if (o != w && o.running && overlaps(o, w) && (o.m_26012_() <= w.m_26012_() || !o.m_6767_())) return false;
        }
        return true;
    }
}

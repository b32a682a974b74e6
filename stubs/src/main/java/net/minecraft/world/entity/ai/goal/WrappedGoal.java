// Stand-in for Minecraft's WrappedGoal: a goal with its priority and running state.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
    private final int priority;
    private final Goal goal;
    boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public int m_26012_() { return priority; }

    @Override public boolean m_8036_() { return goal.m_8036_(); }
    @Override public boolean m_8045_() { return goal.m_8045_(); }
    @Override public boolean m_6767_() { return goal.m_6767_(); }
    /**
     * Starts the goal again even if it is already running, where Minecraft's WrappedGoal then does
     * nothing.
     */
    @Override public void m_8056_() { running = true; goal.m_8056_(); }
    @Override public void m_8041_() { if (running) { running = false; goal.m_8041_(); } }
    @Override public void m_8037_() { goal.m_8037_(); }
    @Override public java.util.EnumSet<Flag> m_7684_() { return goal.m_7684_(); }
}

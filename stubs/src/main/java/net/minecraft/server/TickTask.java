// Stand-in for Minecraft's TickTask: a server task stamped with the tick it was made for (the stand-in runs it between ticks).
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    /**
     * The tick is dropped here; Minecraft's TickTask keeps it.
     */
    public TickTask(int tick, Runnable runnable) { this.runnable = runnable; }

    @Override public void run() { runnable.run(); }
}

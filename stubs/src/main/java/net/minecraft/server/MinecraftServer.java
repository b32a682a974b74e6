// Stand-in for Minecraft's integrated MinecraftServer: levels by key, the player list, commands, tick and task queue.
package net.minecraft.server;

import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer implements Executor {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    public final Map<ResourceLocation, LootTable> lootTables = new HashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Thread serverThread = Thread.currentThread();
    private boolean runningTask;
    private int tickCount;

    public MinecraftServer() { ServerLifecycleHooks.currentServer = this; }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    /**
     * A copy here; Minecraft's is a live view.
     */
    public Iterable<ServerLevel> m_129785_() { return new ArrayList<>(levels.values()); }
    public PlayerList m_6846_() { return playerList; }
    public Commands m_129892_() { return commands; }
    /**
     * Ignores forced and the difficulty lock; Minecraft skips a locked world unless forced.
     */
    public void m_129827_(Difficulty d, boolean forced) { for (ServerLevel l : levels.values()) l.setDifficulty(d); }

    // like the host: on the server thread outside a task, work runs at once; otherwise it waits for the task loop
    @Override public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread && !runningTask) task.run();
        else tasks.add(task);
    }

    // like the host: always queued, run between ticks (the host has time there, whatever the task's tick)
    public void m_6937_(TickTask task) { tasks.add(task); }
    public int m_129921_() { return tickCount; }

    // runs work as a task (the way an incoming packet is handled), then drains the task queue
    public void runTask(Runnable task) { tasks.add(task); runTasks(); }

    public void runTasks() {
        Runnable t;
        while ((t = tasks.poll()) != null) {
            boolean was = runningTask;
            runningTask = true;
            try { t.run(); }
            catch (RuntimeException e) { System.err.println("[server] error executing task: " + e); e.printStackTrace(); }
            finally { runningTask = was; }
        }
    }

    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
        }
        // Fixed radius of 2 here, not the view distance.
        for (ServerPlayer p : playerList.m_11314_()) ((ServerLevel) p.m_9236_()).loadChunksAround(p.m_20183_(), 2);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        runTasks();
    }
}

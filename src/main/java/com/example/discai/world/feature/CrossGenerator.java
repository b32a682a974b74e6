/*
 * Places rare fence crosses, some with a mound, near players as chunks load in the f_46428_ level.
 * onChunkLoad filters each chunk once and, on a passing random draw, queues a task instead of
 * building at once. onServerTick runs at most one queued task per server tick. Each task picks a
 * random column, finds ground with findGroundLevel and builds either a grave or a plain cross,
 * while processedChunks, pendingTasks and processing are static state shared by both handlers.
 */
package com.example.discai.world.feature;

import com.example.discai.DiscAIMod;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class CrossGenerator {
    private static final double SPAWN_CHANCE = 0.005; // 0.5%
    private static final double GRAVE_CHANCE = 0.3;   // 30% шанс на могилу
    private static final int MIN_Y = 60;              // мин. высота для спавна
    private static final int MAX_Y = 70;              // макс. высота
    
    /**
     * Keys of chunks already considered; entries are never removed here, so each chunk position
     * gets at most one attempt while the class stays loaded.
     */
    private static final ConcurrentHashMap<Long, Boolean> processedChunks = new ConcurrentHashMap<>();
    private static final ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();
    /**
     * Set while onServerTick runs a task, so another call that sees it true runs nothing.
     */
    private static final AtomicBoolean processing = new AtomicBoolean(false);

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        if (serverLevel.m_46472_() != Level.f_46428_) return;
        
        long chunkKey = event.getChunk().m_7697_().m_45588_();
        // The chunk is marked before the player and chance checks, so a chunk that fails them is
        // not tried again on a later load; putIfAbsent lets only one concurrent load claim it.
        if (processedChunks.putIfAbsent(chunkKey, true) != null) return;
        
        boolean hasPlayerNearby = serverLevel.m_6907_().stream()
            .anyMatch(p -> Math.abs(p.m_146902_().f_45578_ - event.getChunk().m_7697_().f_45578_) <= 10 &&
                           Math.abs(p.m_146902_().f_45579_ - event.getChunk().m_7697_().f_45579_) <= 10);
        if (!hasPlayerNearby) return;
        
        // Continues only when the draw is at most SPAWN_CHANCE.
        if (serverLevel.m_213780_().m_188500_() > SPAWN_CHANCE) return;
        
        // Building is deferred to the tick handler; the lambda holds the level and chunk until the
        // task runs.
        pendingTasks.add(() -> generateInChunk(serverLevel, event.getChunk()));
    }

    private static void generateInChunk(ServerLevel level, ChunkAccess chunk) {
        int x = chunk.m_7697_().m_45604_() + level.m_213780_().m_188503_(16);
        int z = chunk.m_7697_().m_45605_() + level.m_213780_().m_188503_(16);
        int y = findGroundLevel(level, x, z);
        
        // No suitable ground in the y 60 to 70 band, so nothing is built.
        if (y == -1) return; // не нашли землю
        
        BlockPos pos = new BlockPos(x, y, z);
        
        // A draw below GRAVE_CHANCE builds a grave, which includes the cross; otherwise only the
        // cross is built.
        if (level.m_213780_().m_188500_() < GRAVE_CHANCE) {
            buildGrave(level, pos);
            DiscAIMod.LOGGER.info("Могила построена на " + pos);
        } else {
            buildCross(level, pos);
            DiscAIMod.LOGGER.info("Крест построен на " + pos);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Only the END phase is handled and at most one task runs per tick, so a burst of queued
        // chunks is spread over several ticks.
        if (pendingTasks.isEmpty() || processing.get()) return;
        
        processing.set(true);
        Runnable task = pendingTasks.poll();
        if (task != null) task.run();
        processing.set(false);
    }

    /**
     * Scans down from 70 to 60 for a block passing m_280296_ whose m_7494_ neighbour passes
     * m_60795_, and returns the y above it, or -1 when none is found. Example: a hit at y 64
     * returns 65.
     */
    private static int findGroundLevel(ServerLevel level, int x, int z) {
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            if (level.m_8055_(pos).m_280296_() && 
                level.m_8055_(pos.m_7494_()).m_60795_()) {
                return y + 1;
            }
        }
        return -1;
    }

    /**
     * Sets f_50132_ at pos, pos.m_7494_() and pos.m_6630_(2), then at the m_122024_ and m_122029_
     * neighbours of pos.m_7494_(), five blocks in all, each replacing whatever was there.
     */
    private static void buildCross(ServerLevel level, BlockPos pos) {
        BlockState fence = Blocks.f_50132_.m_49966_();
        
        // Вертикальная часть (3 блока высотой)
        level.m_7731_(pos, fence, 3);
        level.m_7731_(pos.m_7494_(), fence, 3);
        level.m_7731_(pos.m_6630_(2), fence, 3);
        
        // Горизонтальная перекладина
        BlockPos crossPos = pos.m_7494_();
        level.m_7731_(crossPos.m_122024_(), fence, 3);
        level.m_7731_(crossPos.m_122029_(), fence, 3);
    }

    /**
     * Builds the cross first, then sets f_50493_ at pos.m_7495_() and its m_122012_, m_122019_,
     * m_122024_ and m_122029_ neighbours, and sets f_50112_ on top of the m_122012_ one.
     */
    private static void buildGrave(ServerLevel level, BlockPos pos) {
        // Сначала ставим крест
        buildCross(level, pos);
        
        // Добавляем могилу (холмик)
        level.m_7731_(pos.m_7495_(), Blocks.f_50493_.m_49966_(), 3);
        level.m_7731_(pos.m_7495_().m_122012_(), Blocks.f_50493_.m_49966_(), 3);
        level.m_7731_(pos.m_7495_().m_122019_(), Blocks.f_50493_.m_49966_(), 3);
        level.m_7731_(pos.m_7495_().m_122024_(), Blocks.f_50493_.m_49966_(), 3);
        level.m_7731_(pos.m_7495_().m_122029_(), Blocks.f_50493_.m_49966_(), 3);
        level.m_7731_(pos.m_7495_().m_122012_().m_7494_(), Blocks.f_50112_.m_49966_(), 3);
    }
}

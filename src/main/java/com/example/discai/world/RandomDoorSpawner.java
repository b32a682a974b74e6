/*
 * Places a two-block door on the surface of some newly loaded overworld chunks near players. A
 * chunk load rolls a configured chance, marks the chunk and queues a placement task, and the
 * server tick runs at most one queued task per tick. Positions of placed lower halves are kept in
 * a set that isModDoor queries and block breaking trims. All of this state is static and in memory
 * only, so it is empty after a restart.
 */
package com.example.discai.world;

import com.example.discai.config.ModConfig;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class RandomDoorSpawner {

    /**
     * Chunk keys already taken; a chunk gets at most one queued attempt per run, even if it
     * unloads and reloads.
     */
    private static final Set<Long> PROCESSED_CHUNKS = ConcurrentHashMap.newKeySet();
    private static final ConcurrentLinkedQueue<Runnable> PENDING_TASKS = new ConcurrentLinkedQueue<>();
    /**
     * Stops two tick handlers from running a task at the same time.
     */
    private static final AtomicBoolean PROCESSING = new AtomicBoolean(false);
    /**
     * Lower-half positions of doors placed here, stored without a dimension.
     */
    private static final Set<BlockPos> MOD_DOORS = ConcurrentHashMap.newKeySet();

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_) return;
        
        double chance = ModConfig.COMMON.randomDoorSpawnChance.get();
        // A draw above the chance skips the chunk, so a chance of 0.02 lets about 2% of loads
        // through. A failed roll leaves the chunk unmarked, so its next load rolls again.
        if (level.f_46441_.m_188500_() > chance) return;
        
        ChunkPos chunkPos = event.getChunk().m_7697_();
        long chunkKey = chunkPos.m_45588_();
        // The chunk is marked before the player check below, so a chunk that loads with no player
        // in range is never tried again this run.
        if (!PROCESSED_CHUNKS.add(chunkKey)) return;
        
        // Дверь ставится только в чанках не дальше 10 чанков от игрока
        boolean playerNearby = level.m_6907_().stream()
            .anyMatch(p -> Math.abs(p.m_146902_().f_45578_ - chunkPos.f_45578_) <= 10 
                         && Math.abs(p.m_146902_().f_45579_ - chunkPos.f_45579_) <= 10);
        if (!playerNearby) return;
        
        PENDING_TASKS.add(() -> tryPlaceDoor(level, chunkPos));
    }

    // Обрабатываем не больше одной отложенной задачи за тик
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (PENDING_TASKS.isEmpty()) return;
        // Example: five queued tasks run on five successive ticks, one per tick.
        if (!PROCESSING.compareAndSet(false, true)) return;
        Runnable task = PENDING_TASKS.poll();
        if (task != null) task.run();
        PROCESSING.set(false);
    }

    /**
     * Makes up to five attempts at random columns in the chunk, at the WORLD_SURFACE heightmap
     * height. An attempt needs air in both door cells, the upper cell below the build top and a
     * solid block beneath, and the first success ends the loop.
     */
    private static void tryPlaceDoor(ServerLevel level, ChunkPos chunkPos) {
        for (int i = 0; i < 5; i++) {
            int x = chunkPos.m_45604_() + level.f_46441_.m_188503_(16);
            int z = chunkPos.m_45605_() + level.f_46441_.m_188503_(16);
            int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
            BlockPos lowerPos = new BlockPos(x, y, z);
            BlockPos upperPos = lowerPos.m_7494_();
            
            if (upperPos.m_123342_() >= level.m_151558_()) continue;
            if (!level.m_8055_(lowerPos).m_60795_() 
                    || !level.m_8055_(upperPos).m_60795_()
                    || !level.m_8055_(lowerPos.m_7495_()).m_280296_()) continue;
            
            level.m_7731_(lowerPos, Blocks.f_50154_.m_49966_()
                .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER), 3);
            level.m_7731_(upperPos, Blocks.f_50154_.m_49966_()
                .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 3);
            
            MOD_DOORS.add(lowerPos);
            System.out.println("[DiscAI] Дверь создана на " + lowerPos);
            return;
        }
    }

    public static boolean isModDoor(BlockPos pos) {
        return MOD_DOORS.contains(pos);
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel)) return;
        BlockPos pos = event.getPos();
        // Breaking either half removes the entry: the lower position matches directly and the
        // upper one through the block below it.
        if (MOD_DOORS.contains(pos)) MOD_DOORS.remove(pos);
        else if (MOD_DOORS.contains(pos.m_7495_())) MOD_DOORS.remove(pos.m_7495_());
    }
}

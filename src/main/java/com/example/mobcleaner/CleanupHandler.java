/*
 * Periodically clears mobs from a circular area around the world origin, and sometimes spawns a
 * short-lived villager that walks to a nearby chest and takes items from it. The end of each
 * server tick drains a shared removal queue in bounded batches and advances a counter. Every
 * 18000th tick it starts an asynchronous scan of one level that fills the queue, and a flag keeps
 * scans from overlapping. After a scan there is a 0.3 chance that a spot near the origin is
 * searched and the villager is spawned with one custom goal: reach a chest and steal from it, or
 * be discarded when its lifetime runs out.
 */
package com.example.mobcleaner;

import com.example.discai.util.ServerSkinFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "discai")
public class CleanupHandler {
    private static final Logger LOGGER = LogManager.getLogger("discai.cleaner");
    private static final Random RANDOM = new Random();

    /**
     * Pool of 13 names; one is picked per spawned villager and used both for the head lookup and
     * for its display name.
     */
    private static final List<String> FAMOUS_PLAYERS = Arrays.asList(
        "Notch", "Jeb_", "Dinnerbone", "Grumm", "Searge", "Mollstam", "Johan", "Steve",
        "Alex", "Herobrine", "Entity303", "Null", "DeadMau5"
    );

    /**
     * Compared in squared form during the scan, so the real threshold is 730 * 730 = 532900.
     */
    private static final int RADIUS = 730;
    private static final double CENTER_X = 0;
    private static final double CENTER_Z = 0;
    private static final int INTERVAL_MINUTES = 15;

    private static final double OBSERVER_SPAWN_CHANCE = 0.3;
    /**
     * Turned into 600 ticks inside the goal (30 * 20).
     */
    private static final int OBSERVER_LIFESPAN_SECONDS = 30;
    private static final int OBSERVER_SPAWN_RADIUS = 15;

    /**
     * Filled by the scan callback and drained by the tick handler; a concurrent queue is used
     * because both reach it.
     */
    private static final Queue<Entity> removalQueue = new ConcurrentLinkedQueue<>();
    /**
     * Spreads large cleanups over several ticks; for example, 180 queued entities are removed over
     * 4 ticks as 50, 50, 50 and 30.
     */
    private static final int MAX_REMOVE_PER_TICK = 50;
    /**
     * Cleared on every exit path of scheduleCleanup (no server, no level, success, exception) so a
     * later interval can start a new scan.
     */
    private static boolean cleanupScheduled = false;

    private static int tickCounter = 0;
    /**
     * 15 * 60 * 20 = 18000 ticks between scans.
     */
    private static final int INTERVAL_TICKS = INTERVAL_MINUTES * 60 * 20; 

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Tick events fire in both START and END phases; keeping only END makes the counter
        // advance once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        processRemovalQueue();

        if (++tickCounter >= INTERVAL_TICKS) {
            tickCounter = 0;
            // If the previous scan is still pending when the interval elapses, this round is
            // skipped and the counter still restarts from zero.
            if (!cleanupScheduled) {
                cleanupScheduled = true;
                scheduleCleanup();
            }
        }
    }

    private static void processRemovalQueue() {
        int removed = 0;
        // Only entities for which m_6084_ holds are removed and counted; others are polled and
        // dropped uncounted, so one tick can poll more than 50.
        while (!removalQueue.isEmpty() && removed < MAX_REMOVE_PER_TICK) {
            Entity e = removalQueue.poll();
            if (e != null && e.m_6084_()) {
                e.m_142687_(Entity.RemovalReason.KILLED);
                removed++;
            }
        }
    }

    private static void scheduleCleanup() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            cleanupScheduled = false;
            return;
        }
        ServerLevel level = server.m_129880_(Level.f_46428_);
        if (level == null) {
            cleanupScheduled = false;
            return;
        }

        // The server is passed as the executor for both stages, so the scan and the follow-up run
        // as tasks handed to the server rather than on a shared pool.
        CompletableFuture.supplyAsync(() -> {
            List<Entity> toRemove = new ArrayList<>();
            for (Entity entity : level.m_8583_()) {
                // Players and villagers are always kept; of the rest only Mob instances qualify,
                // and a TamableAnimal for which m_21824_ holds is spared.
                if (entity instanceof Player || entity instanceof Villager) continue;
                if (!(entity instanceof Mob) || entity instanceof TamableAnimal pet && pet.m_21824_()) continue;
                double dx = entity.m_20185_() - CENTER_X;
                double dz = entity.m_20189_() - CENTER_Z;
                // y is ignored, so the area is a vertical cylinder. A mob at x=500, z=600 gives
                // 610000 > 532900 and stays; one at 500, 500 gives 500000 and is queued.
                if (dx * dx + dz * dz > RADIUS * RADIUS) continue;
                toRemove.add(entity);
            }
            return toRemove;
        }, server).thenAcceptAsync(entities -> {
            removalQueue.addAll(entities);
            LOGGER.info("Cleanup: {} entities queued for removal", entities.size());
            // The flag is cleared before the spawn attempt; an exception while spawning still
            // reaches exceptionally, which clears it again.
            cleanupScheduled = false;

            if (RANDOM.nextDouble() < OBSERVER_SPAWN_CHANCE) {
                BlockPos center = new BlockPos(0, 0, 0);
                BlockPos spawnPos = findSafeSpawnPosition(level, center, OBSERVER_SPAWN_RADIUS);
                if (spawnPos != null) {
                    spawnThiefObserver(level, spawnPos);
                } else {
                    LOGGER.warn("Не найдено место для спавна вора");
                }
            }
        }, server).exceptionally(e -> {
            // Chained after both stages, so it catches a failure in either; returning null
            // completes the chain normally.
            LOGGER.error("Cleanup failed", e);
            cleanupScheduled = false;
            return null;
        });
    }

    private static void spawnThiefObserver(ServerLevel level, BlockPos spawnPos) {
        String randomPlayerName = FAMOUS_PLAYERS.get(RANDOM.nextInt(FAMOUS_PLAYERS.size()));
        ItemStack headWithSkin = ServerSkinFetcher.getPlayerHeadWithSkin(randomPlayerName);
        // Falls back when the fetcher returns null or an item other than f_42680_, building a
        // plain f_42680_ stack named after the chosen player.
        if (headWithSkin == null || headWithSkin.m_41720_() != Items.f_42680_) {
            LOGGER.warn("Не удалось загрузить голову для " + randomPlayerName);
            headWithSkin = new ItemStack(Items.f_42680_);
            headWithSkin.m_41714_(Component.m_237113_(randomPlayerName + "'s Head"));
        }

        Villager thief = new Villager(EntityType.f_20492_, level);
        // The +0.5 on x and z centres the entity on the block; y is the air block returned by
        // findSafeSpawnPosition.
        thief.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
        thief.m_21557_(false);
        thief.m_20331_(true);
        thief.m_20225_(true);
        thief.m_21561_(false);
        // Both selectors are emptied so the goal added at priority 0 below is the villager's only
        // behaviour.
        thief.f_21345_.m_148105_().clear();
        thief.f_21346_.m_148105_().clear();

        thief.f_21345_.m_25352_(0, new StealFromChestGoal(thief, OBSERVER_LIFESPAN_SECONDS));

        thief.m_34375_(new VillagerData(VillagerType.f_35821_, VillagerProfession.f_35585_, 1));
        thief.m_6593_(Component.m_237113_("§cВор (" + randomPlayerName + ")"));
        thief.m_20340_(true);

        AttributeInstance speed = thief.m_21051_(Attributes.f_22279_);
        if (speed != null) speed.m_22100_(0.25);

        thief.m_8061_(EquipmentSlot.HEAD, headWithSkin);
        thief.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42398_));
        thief.m_21409_(EquipmentSlot.HEAD, 0f);
        thief.m_21409_(EquipmentSlot.MAINHAND, 0f);

        level.m_7967_(thief);
        LOGGER.info("Вор-наблюдатель ({}) появился на {}", randomPlayerName, spawnPos);

        // Only the first entry of m_6907_ is used; with no entries the rotation is left unchanged.
        level.m_6907_().stream().findFirst().ifPresent(player -> {
            double dx = player.m_20185_() - thief.m_20185_();
            double dz = player.m_20189_() - thief.m_20189_();
            // A player 10 blocks toward +z gives atan2(0, 10) = 0 degrees; one 10 blocks toward +x
            // gives atan2(-10, 0) = -90.
            float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
            thief.m_146922_(yaw);
        });
    }

    /**
     * Searches for a chest in m_8036_, walks to it in m_8056_ and m_8037_, and steals after 20
     * ticks in range; lifeTicks is advanced by both m_8036_ and m_8037_, so lifetime runs whether
     * the villager is searching or moving.
     */
    private static class StealFromChestGoal extends Goal {
        private final Villager thief;
        private ChestBlockEntity targetChest;
        private int cooldown = 0;
        private int stealingTicks = 0;
        private final int lifespanSeconds;
        private int lifeTicks = 0;

        public StealFromChestGoal(Villager thief, int lifespanSeconds) {
            this.thief = thief;
            this.lifespanSeconds = lifespanSeconds;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // At 600 calls the villager is discarded, and the goal never starts.
            if (++lifeTicks >= lifespanSeconds * 20) {
                thief.m_142687_(Entity.RemovalReason.DISCARDED);
                LOGGER.info("Вор исчез, не успев украсть");
                return false;
            }
            if (cooldown > 0) {
                cooldown--;
                return false;
            }

            // Every block in the box, grown by 12 on each side, is checked, about 16000 positions
            // per call.
            AABB area = thief.m_20191_().m_82400_(12.0);
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            // Loops run x, then z, then y, and return on the first match, so the target is the
            // first qualifying chest in that order, not the nearest.
            for (int x = (int) area.f_82288_; x <= area.f_82291_; x++) {
                for (int z = (int) area.f_82290_; z <= area.f_82293_; z++) {
                    for (int y = (int) area.f_82289_; y <= area.f_82292_; y++) {
                        pos.m_122178_(x, y, z);
                        if (thief.m_9236_().m_8055_(pos).m_60734_() instanceof ChestBlock) {
                            if (thief.m_9236_().m_7702_(pos) instanceof ChestBlockEntity chest) {
                                for (int i = 0; i < chest.m_6643_(); i++) {
                                    if (!chest.m_8020_(i).m_41619_()) {
                                        targetChest = chest;
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public void m_8056_() {
            thief.m_21573_().m_26519_(
                targetChest.m_58899_().m_123341_() + 0.5,
                targetChest.m_58899_().m_123342_(),
                targetChest.m_58899_().m_123343_() + 0.5,
                1.0
            );
            // Resets the counter so ticks left from an earlier approach cannot trigger an
            // immediate theft.
            stealingTicks = 0;
        }

        @Override
        public void m_8037_() {
            lifeTicks++;
            if (lifeTicks >= lifespanSeconds * 20) {
                thief.m_142687_(Entity.RemovalReason.DISCARDED);
                LOGGER.info("Вор исчез, не успев украсть");
                return;
            }

            // Clearing the target makes m_8045_ false, so the goal stops and the search in m_8036_
            // resumes.
            if (targetChest == null || targetChest.m_58901_()) {
                targetChest = null;
                return;
            }

            double distance = thief.m_20238_(targetChest.m_58899_().m_252807_());
            if (distance < 2.5) {
                stealingTicks++;
                // stealingTicks is not reset when the villager leaves the range, so the 20 ticks
                // add up across approaches.
                if (stealingTicks >= 20) {
                    stealItems();
                    cooldown = 200;
                    thief.m_142687_(Entity.RemovalReason.DISCARDED);
                    LOGGER.info("Вор украл ценности и исчез");
                }
            } else {
                // The path is re-issued every tick while out of range.
                thief.m_21573_().m_26519_(
                    targetChest.m_58899_().m_123341_() + 0.5,
                    targetChest.m_58899_().m_123342_(),
                    targetChest.m_58899_().m_123343_() + 0.5,
                    1.0
                );
            }
        }

        private void stealItems() {
            if (targetChest == null) return;

            int slots = targetChest.m_6643_();
            int stolenCount = 0;

            // Takes a random part of the first non-empty stack only
            for (int slot = 0; slot < slots; slot++) {
                ItemStack stack = targetChest.m_8020_(slot);
                if (stack.m_41619_()) continue;

                // The name is read before the stack is changed by m_41774_.
                String stolenName = stack.m_41786_().getString();
                // nextInt(m_41613_) + 1 yields 1 up to m_41613_; a stack of 16 gives between 1 and
                // 16.
                int count = thief.m_217043_().m_188503_(stack.m_41613_()) + 1;
                stack.m_41774_(count);
                targetChest.m_6836_(slot, stack);

                LOGGER.info("Вор украл {} x{} из сундука на {}",
                    stolenName,
                    count,
                    targetChest.m_58899_());

                stolenCount++;
                break;
            }

            if (stolenCount == 0) {
                LOGGER.info("Вор подошёл к сундуку, но он оказался пуст");
            }
        }

        @Override
        public boolean m_8045_() {
            // stealingTicks reaching 20 also ends the goal, in the same tick the theft happens.
            return targetChest != null && !targetChest.m_58901_() && stealingTicks < 20 && thief.m_6084_();
        }

        @Override
        public void m_8041_() {
            // Forgets target and progress, so the next m_8036_ must find a chest again.
            targetChest = null;
            stealingTicks = 0;
        }
    }

    private static BlockPos findSafeSpawnPosition(ServerLevel level, BlockPos center, int radius) {
        // Tries up to 30 random columns and returns null if none qualifies.
        for (int attempt = 0; attempt < 30; attempt++) {
            // nextInt(2r + 1) - r gives offsets from -15 to 15 for r = 15.
            int dx = RANDOM.nextInt(radius * 2 + 1) - radius;
            int dz = RANDOM.nextInt(radius * 2 + 1) - radius;
            int x = center.m_123341_() + dx;
            int z = center.m_123343_() + dz;

            // The start value doubles as "not found", because the range check below rejects it.
            int y = level.m_151558_();
            // Scans down from the top and stops at the first block where m_280296_ holds and the
            // block above satisfies m_60795_; the spawn y is one above it.
            for (int yy = level.m_151558_(); yy > level.m_141937_(); yy--) {
                BlockPos testPos = new BlockPos(x, yy, z);
                if (level.m_8055_(testPos).m_280296_() && level.m_8055_(testPos.m_7494_()).m_60795_()) {
                    y = yy + 1;
                    break;
                }
            }

            // Rejects columns with no match, and a match at the very top, where yy + 1 reaches
            // m_151558_.
            if (y >= level.m_151558_() || y <= level.m_141937_()) continue;
            return new BlockPos(x, y, z);
        }
        return null;
    }
}

/*
 * On each player login in the level whose dimension equals Level.f_46428_, this reads the
 * per-level WorldData flag and returns at once if it is set. Otherwise it compares the level's
 * seed with SPECIAL_SEED. On a match it sets the flag, picks a spot near the player with
 * findSpawnPosition, and creates, positions, targets and adds a GiantAlexEntity. A seed that does
 * not match leaves the flag unset, so the whole check repeats on every later login.
 */
package com.example.discai.world;

import com.example.discai.entity.GiantAlexEntity;
import com.example.discai.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class SeedSpecialSpawner {
    /**
     * Compared by exact equality with the level's seed; any other value only logs and returns.
     */
    private static final long SPECIAL_SEED = 7778749381209293789L;

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        ServerLevel serverLevel = (ServerLevel) event.getEntity().m_9236_();
        if (serverLevel.m_46472_() != Level.f_46428_) return;
        if (WorldData.get(serverLevel).isGenerated()) return;

        long seed = serverLevel.m_7328_();
        System.out.println("[DiscAI] Player logged in, world seed: " + seed);

        if (seed == SPECIAL_SEED) {
            System.out.println("[DiscAI] Secret seed detected! Spawning Giant Alex...");
            // The flag is set before the entity is created, so even the null-creation branch below
            // counts as done and no later login retries.
            WorldData.get(serverLevel).setGenerated();
            BlockPos spawnPos = findSpawnPosition(serverLevel, event.getEntity().m_20183_());
            // Creation can return null, which is handled in the else branch instead of spawning.
            GiantAlexEntity alex = ModEntities.GIANT_ALEX.get().m_20615_(serverLevel);
            if (alex != null) {
                alex.m_6034_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());
                if (alex instanceof GiantAlexEntity) {
                    alex.setTargetPlayer(event.getEntity());
                }
                // Position and target are set before the entity is added to the level.
                serverLevel.m_7967_(alex);
                System.out.println("[DiscAI] Giant Alex spawned at " + spawnPos);
            } else {
                System.out.println("[DiscAI] Failed to create Giant Alex entity");
            }
        } else {
            System.out.println("[DiscAI] Seed does not match, no Alex spawn.");
        }
    }

    /**
     * This makes up to 30 random tries around the player. m_188503_(51) gives 0..50, and
     * subtracting 25 gives -25..25 on each axis, so a roll of 40 gives dx = 15. The column's
     * WORLD_SURFACE height supplies y. A candidate is kept only if the block there and the blocks
     * one and two above pass m_60795_, and the block below passes m_280296_.
     */
    private static BlockPos findSpawnPosition(ServerLevel world, BlockPos playerPos) {
        for (int i = 0; i < 30; i++) {
            int dx = world.f_46441_.m_188503_(51) - 25;
            int dz = world.f_46441_.m_188503_(51) - 25;
            int y = world.m_6924_(Heightmap.Types.WORLD_SURFACE, playerPos.m_123341_() + dx, playerPos.m_123343_() + dz);
            BlockPos pos = new BlockPos(playerPos.m_123341_() + dx, y, playerPos.m_123343_() + dz);
            if (world.m_8055_(pos).m_60795_() && world.m_8055_(pos.m_7495_()).m_280296_() &&
                world.m_8055_(pos.m_7494_()).m_60795_() && world.m_8055_(pos.m_6630_(2)).m_60795_()) {
                return pos;
            }
        }
        // After 30 misses this falls back to a fixed +20, +20 offset at the player's own height,
        // with no block checks.
        return playerPos.m_7918_(20, 0, 20);
    }
}

/*
 * Handles main-hand right clicks on Blocks.f_50087_ on the server. One roll may spawn a
 * HorrorEntity behind the player, set up to six Blocks.f_50174_ around it, play a sound and
 * register its id in entityTimers with 60 ticks. A separate roll may send a ScarePacket.
 * onServerTick counts each timer down at the end of every server tick and, at zero, calls
 * m_146870_ on that id in each level and drops the entry.
 */
package com.example.discai.events;

import com.example.discai.config.ModConfig;
import com.example.discai.entity.HorrorEntity;
import com.example.discai.entity.ModEntities;
import com.example.discai.network.ModMessages;
import com.example.discai.network.ScarePacket;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class ChestOpenEvent {

    /**
     * Maps the m_19879_ id to remaining ticks. The level is not stored, so removal must search
     * every level.
     */
    private static final Map<Integer, Integer> entityTimers = new HashMap<>();

    @SubscribeEvent
    public static void onChestOpen(PlayerInteractEvent.RightClickBlock event) {

        // Only main-hand events continue, so a click that fires once per hand is handled once.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        Level level = event.getLevel();
        BlockPos pos = event.getPos();

        if (!level.m_8055_(pos).m_60713_(Blocks.f_50087_)) return;
        if (level.f_46443_) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel serverLevel = (ServerLevel) level;

        double horrorChance = ModConfig.COMMON.chestOpenHorrorChance.get();

        if (serverLevel.f_46441_.m_188500_() > horrorChance) return;

        // Hinter dem Spieler
        Vec3 look = player.m_20154_();
        // Offsets are the negated look x and z times 4, truncated by the int cast. Looking along
        // (1,0,0) gives (-4,0,0), but a look of (0.2,y,0.1) truncates to (0,0,0), which is the
        // player's own position.
        BlockPos spawnPos = player.m_20183_().m_7918_((int) (-look.f_82479_ * 4), 0, (int) (-look.f_82481_ * 4));

        HorrorEntity entity = ModEntities.HORROR_ENTITY.get().m_262455_(
                serverLevel,
                null,
                e -> {},
                spawnPos,
                MobSpawnType.TRIGGERED,
                true,
                true
        );

        // A null result skips the blocks, sound and timer, but the scare roll below still runs.
        if (entity != null) {

            entity.m_6842_(true);

            // Six tries at random offsets on spawnPos's layer. A spot changes only when m_280296_
            // holds below it and m_46859_ holds at it, so fewer than six may be set.
            for (int i = 0; i < 6; i++) {
                BlockPos torchPos = spawnPos.m_7918_(
                        serverLevel.f_46441_.m_188503_(7) - 3,
                        0,
                        serverLevel.f_46441_.m_188503_(7) - 3
                );

                BlockPos below = torchPos.m_7495_();

                if (serverLevel.m_8055_(below).m_280296_() &&
                        serverLevel.m_46859_(torchPos)) {

                    serverLevel.m_46597_(torchPos, Blocks.f_50174_.m_49966_());
                }
            }

            serverLevel.m_5594_(null, spawnPos, SoundEvents.f_12563_, SoundSource.HOSTILE, 1.5f, 0.8f);
            entityTimers.put(entity.m_19879_(), 60);
        }

        double scareChance = ModConfig.COMMON.chestOpenScareChance.get();

        if (serverLevel.f_46441_.m_188500_() < scareChance) {
            ModMessages.sendToPlayer(player, new ScarePacket());
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;

        // Each entry drops by one per tick and is removed on the tick it reaches 0. A start of 60
        // goes 59, 58 ... 0, so removal happens on the 60th tick.
        entityTimers.entrySet().removeIf(entry -> {

            int entityId = entry.getKey();
            int ticks = entry.getValue() - 1;

            if (ticks <= 0) {
                // If no level finds the id, the entry is still dropped.
                event.getServer().m_129785_().forEach(level -> {
                    Entity e = level.m_6815_(entityId);
                    if (e != null) e.m_146870_();
                });
                return true;
            }

            entry.setValue(ticks);
            return false;
        });
    }
}

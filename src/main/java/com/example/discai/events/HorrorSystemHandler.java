/*
 * Runs timed events for server players in discai:horror_dimension, using f_19797_ modulo checks
 * and one shared Random. A per-UUID fear value starts at 0. It rises by 5 when a HorrorEntity
 * spawns behind the player, by 3 when placeSign is called, and by 10 when spawnFakePlayer is
 * called. Above 20, fear adds f_19597_ to the effect renewed every 40 ticks. Fear is only ever
 * raised, never lowered or removed.
 */
package com.example.discai.events;

import com.example.discai.entity.HorrorEntity;
import com.example.discai.entity.ModEntities;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class HorrorSystemHandler {

    private static final ResourceLocation HORROR_DIM =
            new ResourceLocation("discai", "horror_dimension");

    private static final Random RANDOM = new Random();

    private static final Map<UUID, Integer> fear = new HashMap<>();

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        ServerLevel level = player.m_284548_();

        if (!level.m_46472_().m_135782_().equals(HORROR_DIM)) return;

        fear.putIfAbsent(player.m_20148_(), 0);
        // value is read once per tick, and each increment below updates it before storing, so
        // same-tick events stack. At tick 1200 every interval matches, and a player at 0 can reach
        // 5+3+10 = 18.
        int value = fear.get(player.m_20148_());

        // 🔥 Dauer-Effekt, ab Angst über 20 ein zusätzlicher Effekt
        if (player.f_19797_ % 40 == 0) {
            // The 100-tick duration outlasts the 40-tick interval, so the effect stays on
            // continuously.
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false));          
            // This test uses the fear read at the start of the tick, so increases from later in
            // this tick apply from the next check.
            if (value > 20) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
            }
        }

        // 👂 Ambient Sound
        if (player.f_19797_ % 100 == 0 && RANDOM.nextFloat() < 0.3f) {
            level.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_11689_.m_203334_(),
                    SoundSource.AMBIENT, 1.0f, 0.5f);
        }

        // 👹 Shadow Spawn (nur wenn keiner in der Nähe ist)
        if (player.f_19797_ % 200 == 0 && RANDOM.nextFloat() < 0.20f) {
            // Spawns only when no HorrorEntity is inside the player's box grown by m_82400_(40),
            // so at most one is spawned near a player this way.
            if (level.m_45976_(HorrorEntity.class, player.m_20191_().m_82400_(40)).isEmpty()) {
                Vec3 look = player.m_20154_();
                // The spot is six blocks behind the player on their layer, with the same
                // truncation as elsewhere. Fear rises only if m_46859_ holds and the spawn
                // actually happens.
                BlockPos pos = player.m_20183_().m_7918_((int) (-look.f_82479_ * 6), 0, (int) (-look.f_82481_ * 6));
                if (level.m_46859_(pos)) {
                    HorrorEntity entity = new HorrorEntity(ModEntities.HORROR_ENTITY.get(), level);
                    // Places the entity at the block centre (+0.5 on x and z), with a random value
                    // from 0 up to 360 as the fourth argument.
                    entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, RANDOM.nextFloat() * 360, 0);
                    level.m_7967_(entity);
                    fear.put(player.m_20148_(), value += 5);
                }
            }
        }

        // 🪧 Sign Psychological Effect
        if (player.f_19797_ % 300 == 0 && RANDOM.nextFloat() < 0.3f) {
            placeSign(level, player.m_20183_(), player);
            // Fear rises even when placeSign returned early because m_46859_ failed at the spot
            // above the player.
            fear.put(player.m_20148_(), value += 3);
        }

        // 👹 Fake Player (reines Psycho-Element)
        if (player.f_19797_ % 400 == 0 && RANDOM.nextFloat() < 0.15f) {
            spawnFakePlayer(level, player);
            fear.put(player.m_20148_(), value += 10);
        }
    }

    // 🪧 Sign spawn
    private static void placeSign(ServerLevel level, BlockPos pos, ServerPlayer player) {
        BlockPos signPos = pos.m_7494_();
        if (!level.m_46859_(signPos)) return;

        level.m_46597_(signPos, Blocks.f_50095_.m_49966_());

        // Text is written only if the block entity at signPos is a SignBlockEntity; otherwise the
        // sign stays blank.
        if (level.m_7702_(signPos) instanceof SignBlockEntity sign) {
            String[] messages = new String[]{
                    "i see you",
                    "turn around",
                    "run",
                    "you are not alone",
                    "he is here",
                    player.m_7755_().getString() // 🔥 direkt auf Spieler bezogen
            };
            // The six entries are equally likely, and the last is the player's own m_7755_ string.
            String text = messages[RANDOM.nextInt(messages.length)];
            MutableComponent component = Component.m_237113_(text)
                    .m_130938_(style -> style.m_131140_(ChatFormatting.RED));
            // Writes the red component at index 0 of m_277142_() and applies the result through
            // m_276956_ with true.
            sign.m_276956_(sign.m_277142_().m_276913_(0, component), true);
        }
    }

    // 👤 Fake Player (nur Sound, kein Entity-Spawn)
    private static void spawnFakePlayer(ServerLevel level, ServerPlayer player) {

        // The search includes the player themself, so any second player within 30 cancels the
        // sound, though the caller still adds 10 fear.
        if (level.m_45976_(Player.class, player.m_20191_().m_82400_(30)).size() > 1) {
            return; // Spieler in der Nähe
        }

        Vec3 look = player.m_20154_();
        // Unlike the spawn, this uses the look vector unnegated, so the sound comes from about
        // eight blocks ahead of the player.
        BlockPos pos = player.m_20183_().m_7918_((int) (look.f_82479_ * 8), 0, (int) (look.f_82481_ * 8));

        // nur Sound als Psycho-Faktor
        level.m_5594_(null, pos, SoundEvents.f_12320_, SoundSource.HOSTILE, 1.0f, 0.2f);
    }
}

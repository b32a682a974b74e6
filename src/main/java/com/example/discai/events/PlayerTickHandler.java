/*
 * Runs timed horror effects for each server player in the discai:horror_dimension, once per tick
 * in the END phase, driven by the player's f_19797_ counter. Every 40 counts it reapplies two
 * effects and may play a sound. Every 600 counts it may build two ruins in a region not used
 * before. Every 400 counts it may place a fake player, named after the player, behind them. Every
 * 200 counts, when near the tagged structures, it may spawn a HorrorEntity behind the player and
 * plant a sign. findGround picks spawn heights, and the static usedChunks set is shared by all
 * players.
 */
package com.example.discai.events;

import com.example.discai.entity.FakePlayerEntity;
import com.example.discai.entity.HorrorEntity;
import com.example.discai.entity.ModEntities;
import com.example.discai.world.StructureSpawner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class PlayerTickHandler {

    /**
     * The level's dimension location is compared with this value, so everything below runs only in
     * this dimension.
     */
    private static final ResourceLocation HORROR_DIM =
            new ResourceLocation("discai", "horror_dimension");

    /**
     * The period for ruin attempts. The inline comment reads 600 as 30 seconds, which is 20 ticks
     * per second.
     */
    private static final int STRUCTURE_COOLDOWN = 600; // 30 сек

    /**
     * Keys have the form "chunkX:chunkZ", built by shifting block x and z right by 4. A key is
     * added only when ruins are built. The set is static and nothing in this class removes
     * entries, so each region gets ruins at most once per server run.
     */
    private static final Set<String> usedChunks = new HashSet<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires in both the START and END phases. Keeping only END runs the body
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        ServerLevel level = player.m_284548_();
        if (!level.m_46472_().m_135782_().equals(HORROR_DIM)) return;

        if (player.m_5833_()) return;

        // ===========================
        // 1. ЭФФЕКТЫ
        // ===========================
        if (player.f_19797_ % 40 == 0) {
            // The 100-long durations last longer than the 40-count reapply period, so the effects
            // stay unbroken while the player remains in the dimension.
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, false, false));      // slowness

            if (level.f_46441_.m_188501_() < 0.2F) {
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11689_.m_203334_(),
                        SoundSource.AMBIENT, 1.0F, 0.5F);
            }
        }

        // ===========================
        // 2. ЗЕМЛЯНЫЕ РУИНЫ
        // ===========================
        if (player.f_19797_ % STRUCTURE_COOLDOWN == 0 && level.f_46441_.m_188501_() < 0.40F) {

            // The x and z offsets subtract 40 from a draw bounded by 80, which centres the target
            // on the player. Y stays at the player's height, so findGround searches downward from
            // there.
            BlockPos pos = player.m_20183_().m_7918_(
                    level.f_46441_.m_188503_(80) - 40,
                    0,
                    level.f_46441_.m_188503_(80) - 40
            );

            pos = findGround(level, pos);

            // Проверка региона
            String regionKey = (pos.m_123341_() >> 4) + ":" + (pos.m_123343_() >> 4);
            // The y >= 10 test runs first, so a spot that is too low does not use up the region.
            // add() returns false for a region already used. Both ruins are built at the same
            // position.
            if (pos.m_123342_() >= 10 && usedChunks.add(regionKey)) {
                // Спавним 2 варианта руин (строки — StructureSpawner найдёт их по ключу)
                StructureSpawner.spawn(level, pos, "ruin_1");
                StructureSpawner.spawn(level, pos, "ruin_2");
            }
        }

        // ===========================
        // 3. FAKE PLAYER
        // ===========================
        if (player.f_19797_ % 400 == 0 && level.f_46441_.m_188501_() < 0.03F) {

            // Проверка — не спавним если рядом уже Fake
            List<FakePlayerEntity> fakePlayers =
                    level.m_45976_(FakePlayerEntity.class, player.m_20191_().m_82400_(60.0));

            // The target is 10 blocks opposite the look direction, which puts it behind the
            // player. The (int) cast truncates toward zero, so a look x of 0.25 gives -2.5, which
            // becomes an offset of -2.
            Vec3 look = player.m_20154_();
            BlockPos pos = player.m_20183_().m_7918_(
                    (int)(-look.f_82479_ * 10),
                    0,
                    (int)(-look.f_82481_ * 10)
            );
            pos = findGround(level, pos);

            // Any FakePlayerEntity already within 60 blocks gives null here and skips the spawn.
            // The entity factory may also return null.
            FakePlayerEntity entity = fakePlayers.isEmpty() ? ModEntities.FAKE_PLAYER.get().m_20615_(level) : null;
            if (entity != null) {
                // The entity is centred on the block by adding 0.5 and gets a random yaw from 0 to
                // 360. Its name is copied from the player's display name string.
                entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                        level.f_46441_.m_188501_() * 360, 0);
                entity.m_6593_(Component.m_237113_(player.m_7755_().getString()));
                entity.m_20340_(false);
                level.m_7967_(entity);

                level.m_5594_(null, pos, SoundEvents.f_11852_,
                        SoundSource.HOSTILE, 1.0F, 0.6F);

                if (level.f_46441_.m_188501_() < 0.5F) {
                    level.m_5594_(null, pos, SoundEvents.f_12325_.m_203334_(),
                            SoundSource.AMBIENT, 0.7F, 0.5F);
                }
            }
        }

        // ===========================
        // 4. МАЙНШАХТЫ
        // ===========================
        if (player.f_19797_ % 200 == 0) {

            // Returning after this check ends the whole handler, since nothing comes after this
            // section.
            boolean nearMine = level.m_215010_().m_220491_(
                    player.m_20183_(),
                    StructureTags.f_215890_
            ).m_73603_();

            if (!nearMine) return;

            if (level.f_46441_.m_188501_() > 0.05F) return;

            // Проверить: уже заспавнен HorrorEntity рядом?
            List<HorrorEntity> horrors =
                    level.m_45976_(HorrorEntity.class, player.m_20191_().m_82400_(50));

            // A HorrorEntity already within 50 blocks prevents another one, so there is at most
            // one per area.
            if (!horrors.isEmpty()) return;

            // Место появления - позади игрока
            Vec3 look = player.m_20154_();
            // Six blocks behind the player, truncated toward zero in the same way as for the fake
            // player.
            BlockPos pos = player.m_20183_().m_7918_(
                    (int)(-look.f_82479_ * 6),
                    0,
                    (int)(-look.f_82481_ * 6)
            );

            pos = findGround(level, pos);

            // Built with the constructor rather than the factory, so there is no null case to
            // check.
            HorrorEntity entity = new HorrorEntity(ModEntities.HORROR_ENTITY.get(), level);
            entity.m_7678_(pos.m_123341_() + .5, pos.m_123342_(), pos.m_123343_() + .5, 0, 0);
            level.m_7967_(entity);

            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11899_,
                    SoundSource.HOSTILE, 1.0F, 0.3F);

            // Иногда в таблички — флейвор-текст
            if (level.f_46441_.m_188501_() < 0.5F) {
                // placeSign puts the sign one block above pos, directly over the entity's spawn
                // block.
                placeSign(level, pos, player);
            }
        }
    }


    /* ---------- Вспомогательные методы ---------- */

    private static BlockPos findGround(ServerLevel level, BlockPos start) {
        // Searches from the start height down to m_141937_(), excluding it, and returns the
        // position above the first block of the four listed types. If no block matches, start is
        // returned unchanged and may be in mid-air or inside terrain.
        for (int y = start.m_123342_(); y > level.m_141937_(); y--) {
            BlockPos p = new BlockPos(start.m_123341_(), y, start.m_123343_());
            Block block = level.m_8055_(p).m_60734_();

            if (block == Blocks.f_50134_
                    || block == Blocks.f_50135_
                    || block == Blocks.f_50136_
                    || block == Blocks.f_50730_) {
                return p.m_7494_();
            }
        }
        return start;
    }

    private static void placeSign(ServerLevel level, BlockPos pos, Player player) {
        BlockPos signPos = pos.m_7494_();
        // If signPos fails this check, the method returns without changing anything.
        if (!level.m_46859_(signPos)) return;

        level.m_46597_(signPos, Blocks.f_50095_.m_49966_()); // standing sign
        BlockEntity be = level.m_7702_(signPos);

        // The sign text is written only if the placed block really has a sign block entity.
        if (be instanceof SignBlockEntity sign) {

            String name = player.m_7755_().getString();

            String[] messages = {
                    "i saw you, " + name,
                    "nice to meet you, " + name,
                    "you shouldn't be here",
                    "turn around",
                    "you are fired",
                    "EnderMC03 DEV",
                    "DONT STOP",
                    "LOOK AROUND",
                    "ITS SEE YOU",
                    "NOOT LOOK",
                    "run"
            };

            // Picks one of the eleven messages by index. Two of them include the player's display
            // name.
            String text = messages[level.f_46441_.m_188503_(messages.length)];

            MutableComponent comp = Component.m_237113_(text)
                    .m_130938_(s -> s.m_131140_(ChatFormatting.RED));

            SignText front = sign.m_277142_().m_276913_(0, comp);
            SignText back = sign.m_277159_().m_276913_(0, Component.m_237113_("...")
                    .m_130938_(s -> s.m_131140_(ChatFormatting.DARK_RED)));

            sign.m_276956_(front, true);
            sign.m_276956_(back, false);
        }
    }
}

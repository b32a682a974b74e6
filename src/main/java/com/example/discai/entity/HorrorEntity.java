/*
 * Defines a Monster that follows the Player returned by level.m_45930_(this, 25.0D), stops while
 * that Player faces it and moves in otherwise. After super, each m_8119_ call on a ServerLevel may
 * send a JumpscarePacket, place a sign and remove itself when watched from under 15, or deal a
 * 20.0F hit with a 40-call cooldown. At fixed multiples of f_19797_ it digs tunnels and builds
 * rooms through TunnelBuilder, and it swaps nearby blocks in corruptTrees. isPlayerLookingAtMe is
 * the single view test behind the vanish, stop and attack checks.
 */
package com.example.discai.entity;

import com.example.discai.ai.TunnelBuilder;
import com.example.discai.network.JumpscarePacket;
import com.example.discai.network.ModMessages;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.phys.Vec3;

public class HorrorEntity extends Monster {

    /**
     * Set to 40 by a hit and lowered near the end of m_8119_; the vanishing call returns before
     * that decrement.
     */
    private int attackCooldown = 0;

    public HorrorEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22281_, 6.0D);
    }

    /**
     * Returns false without calling super, whatever the source or amount.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false; // Неуязвимый
    }

    /**
     * Null until setTargetPlayer runs; m_8119_ chooses its Player through m_45930_, not through
     * this name.
     */
    private String targetPlayerName = null;
    public void setTargetPlayer(Player player) {
        // Keeps only the m_7755_() string, not the Player itself; a null argument throws a
        // NullPointerException here.
        this.targetPlayerName = player.m_7755_().getString();
    }
    public String getTargetPlayerName() {
        return targetPlayerName;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Returns when f_46443_ is true; everything below also needs m_9236_() to be a
        // ServerLevel.
        if (m_9236_().f_46443_) return;

        if (m_9236_() instanceof ServerLevel level) {
            // When this is null, the Player block is skipped, but the cooldown, tunnel, room and
            // tree steps below still run.
            Player player = level.m_45930_(this, 25.0D);
            if (player != null) {
                double distance = this.m_20270_(player);
                
                // Needs both distance < 2.5 and f_19797_ a multiple of 60, so a Player standing
                // close gets at most one packet per 60 values of f_19797_. Only a ServerPlayer can
                // be sent one.
                if (distance < 2.5 && this.f_19797_ % 60 == 0) { // Скример раз в 3 секунды
                    if (player instanceof ServerPlayer serverPlayer) {
                        ModMessages.sendToPlayer(serverPlayer, new JumpscarePacket());
                    }
                }
                
                // Checked before the stop and attack steps. m_146870_ followed by return also
                // skips the cooldown, tunnel, room and tree steps for that call.
                if (isPlayerLookingAtMe(player) && distance < 15) {
                    // Игрок заметил вблизи: оставляем табличку и исчезаем
                    placeSign(level, this.m_20183_().m_7495_(), player);
                    this.m_146870_();
                    return;
                }

                // Если игрок смотрит - замираем, если нет - бежим
                if (isPlayerLookingAtMe(player)) {
                    // Reached only when the Player looks from 15 or farther, because closer looks
                    // returned above.
                    this.m_21573_().m_26573_();
                } else {
                    if (this.m_21573_().m_26571_()) {
                        // A new m_5624_ toward the Player starts only while m_26571_() is true.
                        this.m_21573_().m_5624_(player, 1.2D);
                    }
                }
                this.m_21391_(player, 100.0F, 100.0F);
                
                // Звук, если близко
                if (distance < 6 && this.f_19797_ % 40 == 0) {
                    // The sound plays at the Player's position, not at the entity's, once per 40
                    // values of f_19797_ while the distance is under 6.
                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_11899_, SoundSource.HOSTILE, 1.0f, 0.3f);
                }

                // Атака, если игрок не смотрит и подошел вплотную
                if (!isPlayerLookingAtMe(player) && distance < 2.5 && this.attackCooldown <= 0) {
                    player.m_6469_(player.m_269291_().m_269425_(), 20.0F); // Сильный урон
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
                    // The decrement below drops 40 to 39 in the same call, so the next hit can
                    // land exactly 40 calls later.
                    this.attackCooldown = 40; // Кулдаун 2 секунды
                }
            }

            // Runs on every call that did not return early, with or without a Player.
            if (this.attackCooldown > 0) this.attackCooldown--;

            // Раз в 10 секунд роет туннель
            if (f_19797_ % 200 == 0) {
                // Every multiple of 600 or 1000 is also a multiple of 200, so rooms and tree
                // changes always come after a tunnel in the same call; at multiples of 3000 all
                // three run.
                TunnelBuilder.digTunnel(level, this.m_20183_(), 6);
            }

            // Строит комнаты
            if (f_19797_ % 600 == 0) {
                TunnelBuilder.buildRoom(level, this.m_20183_());
            }

            // Испортить деревья
            if (f_19797_ % 1000 == 0) {
                corruptTrees(level);
            }
        }
    }

    /**
     * Returns without placing anything unless m_46859_ holds at signPos and the block beneath
     * passes m_280296_(). The caller passes m_20183_().m_7495_(), and this method takes its
     * m_7494_().
     */
    private static void placeSign(ServerLevel level, BlockPos pos, Player player) {
        BlockPos signPos = pos.m_7494_();
        // Проверяем условия размещения
        if (!level.m_46859_(signPos)) return;
        if (!level.m_8055_(signPos.m_7495_()).m_280296_()) return;

        // Ставим табличку
        level.m_46597_(signPos, Blocks.f_50095_.m_49966_());
        
        // Получаем блок-сущность и проверяем, что это табличка
        BlockEntity be = level.m_7702_(signPos);
        // Text is written only if the block entity at signPos is a SignBlockEntity.
        if (be instanceof SignBlockEntity sign) {
            String name = player.m_7755_().getString();
            String[] messages = {
                "i saw you, " + name,
                "nice to meet you, " + name,
                "you shouldn't be here",
                "turn around",
                "you are fired",
                "ShadowUser77 DEV",
                "DONT STOP",
                "LOOK AROUND",
                "ITS SEE YOU",
                "NOOT LOOK",
                "run"
            };
            
            // Chooses one of the 11 strings through m_188503_(messages.length); two of them
            // include the Player's name.
            String text = messages[level.f_46441_.m_188503_(messages.length)];
            int spaces = level.f_46441_.m_188503_(5);
            // The number of leading spaces comes from m_188503_(5); for example, 3 turns "run"
            // into "   run".
            String offset = " ".repeat(spaces);
            
            // Создаем текстовые блоки
            SignText front = sign.m_277142_()
                .m_276913_(0, Component.m_237113_(offset + text).m_130938_(s -> s.m_131140_(ChatFormatting.RED)));
            
            // Both sides write only index 0. The back always shows "..." in DARK_RED, while the
            // front gets the random red text.
            SignText back = sign.m_277159_()
                .m_276913_(0, Component.m_237113_("...").m_130938_(s -> s.m_131140_(ChatFormatting.DARK_RED)));

            // Устанавливаем текст
            sign.m_276956_(front, true);
            // front is paired with true and back with false.
            sign.m_276956_(back, false);
        }
    }

    /**
     * The dot product of two unit vectors is the cosine of the angle between them. A 20° gap
     * (about 0.94) passes and a 45° gap (about 0.71) fails; distance and blocks in between are
     * ignored.
     */
    private boolean isPlayerLookingAtMe(Player player) {
        Vec3 playerLook = player.m_20252_(1.0F).m_82541_();
        Vec3 toEntity = this.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        return playerLook.m_82526_(toEntity) > 0.8D; // Около 37 градусов
    }

    /**
     * For each position between the offsets (-5, -2, -5) and (5, 5, 5), it replaces six listed
     * Blocks with f_50695_ and six others with f_50451_. block is read once per position and the
     * two lists share no constant, so each position changes at most once.
     */
    private void corruptTrees(ServerLevel level) {
        BlockPos center = this.m_20183_();
        BlockPos.m_121940_(center.m_7918_(-5, -2, -5), center.m_7918_(5, 5, 5)).forEach(pos -> {
            Block block = level.m_8055_(pos).m_60734_();
            // Брёвна заменяем другим блоком
            if (block == Blocks.f_49999_
                    || block == Blocks.f_50001_
                    || block == Blocks.f_50000_
                    || block == Blocks.f_50002_
                    || block == Blocks.f_50003_
                    || block == Blocks.f_50004_) {
                level.m_46597_(pos, Blocks.f_50695_.m_49966_());
            }
            // Листья заменяем другим блоком
            if (block == Blocks.f_50050_
                    || block == Blocks.f_50052_
                    || block == Blocks.f_50051_
                    || block == Blocks.f_50053_
                    || block == Blocks.f_50054_
                    || block == Blocks.f_50055_) {
                level.m_46597_(pos, Blocks.f_50451_.m_49966_());
            }
        });
    }
}

/*
 * A large monster that stays passive during a countdown and then turns hostile. While isHostile is
 * false, only the two look goals can start, and if setTargetPlayer gave it a player, it keeps
 * turning toward that player. The target and melee goals are gated on the same flag. becomeHostile
 * sets the flag, plays a sound and sends 50 particle calls. It runs either when attackDelay runs
 * down on the server or when a Player is the entity behind damage passed to m_6469_. Both fields
 * are saved and restored, so the countdown resumes where it stopped.
 */
package com.example.discai.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class GiantAlexEntity extends Monster {
    /**
     * Decremented once per server tick only while passive; reaching 0 calls becomeHostile.
     */
    private int attackDelay = 200 * 60; // 10 минут до атаки (12000 тиков)
    /**
     * Read by every overridden goal start check; in this class only becomeHostile and loading from
     * a tag set it.
     */
    private boolean isHostile = false;
    /**
     * Not saved, so after a reload it stays null until setTargetPlayer is called again.
     */
    private Player targetPlayer = null;

    public GiantAlexEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.m_21557_(false);
    }

    @Override
    protected void m_8099_() {
        // Пока не враждебна, только смотрит по сторонам
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 30.0f, 1.0f, false) {
            @Override
            public boolean m_8036_() {
                // Each anonymous goal combines its parent's start check with the flag, so this
                // passive pair stops being eligible once the mob is hostile, and the target and
                // attack pair become eligible only then.
                return !isHostile && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() {
                return !isHostile && super.m_8036_();
            }
        });

        // Цель выбирается только когда враждебна
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<Player>(this, Player.class, true) {
            @Override
            public boolean m_8036_() {
                return isHostile && super.m_8036_();
            }
        });

        // Атака доступна только когда враждебна
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.2, true) {
            @Override
            public boolean m_8036_() {
                return isHostile && super.m_8036_();
            }
        });
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster base builder and sets four values: 300.0, 0.35, 15.0 and 50.0.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 300.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22281_, 15.0)
                .m_22268_(Attributes.f_22277_, 50.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            // Обратная отсчет до атаки
            if (!isHostile && attackDelay > 0) {
                // The > 0 guard means that with a loaded value of 0 or less this path never calls
                // becomeHostile, and a player's hit is then the only trigger.
                attackDelay--;
                if (attackDelay <= 0) {
                    becomeHostile();
                }
            }

            // До враждебности смотрит на заданного игрока
            if (targetPlayer != null && !isHostile) {
                // Uses the stored reference with no range check, turning at most 30 per call.
                this.m_21391_(targetPlayer, 30.0f, 30.0f);
            } else if (isHostile && this.m_5448_() == null) {
                // Ищем игроков в радиусе
                Player nearestPlayer = this.m_9236_().m_45930_(this, 50.0);
                // Once hostile with no current target from m_5448_, this looks for a player within
                // 50.0 each tick and hands the first one found to m_6710_, alongside the target
                // goal.
                if (nearestPlayer != null) {
                    this.m_6710_(nearestPlayer);
                }
            }
        }
    }

    private void becomeHostile() {
        // Set before the effects, so the goals' start checks see the mob as hostile the next time
        // they are evaluated.
        this.isHostile = true;
        this.m_9236_().m_5594_(null, this.m_20183_(),
                SoundEvents.f_12558_, SoundSource.HOSTILE,
                2.0f, 0.8f);

        // Спавним частицы в момент становления враждебной
        for (int i = 0; i < 50; i++) {
            // The ServerLevel check is inside the loop, so on any other level all 50 passes do
            // nothing. Offsets are ±1 on x and z and 0 to 3 upward; a random 0.75 gives x + 0.5.
            if (this.m_9236_() instanceof ServerLevel serverLevel) serverLevel.m_8767_(ParticleTypes.f_123746_,
                    this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 2,
                    this.m_20186_() + f_19796_.m_188500_() * 3,
                    this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 2,
                    0, 0, 0.1, 0, 1.0);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Hostile", isHostile);
        tag.m_128405_("AttackDelay", attackDelay);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Hostile is read even when it is missing, which loads as false; AttackDelay is taken only
        // when present, otherwise the starting 12000 stays.
        isHostile = tag.m_128471_("Hostile");
        if (tag.m_128441_("AttackDelay")) attackDelay = tag.m_128451_("AttackDelay");
    }

    @Override
    public void onAddedToWorld() {
        // The sound plays at the entity's position when it is added, with volume 1.5 and pitch
        // 0.7.
        super.onAddedToWorld();
        // Спавн звука при появлении
        this.m_9236_().m_5594_(null, this.m_20183_(),
                SoundEvents.f_11880_, SoundSource.HOSTILE,
                1.5f, 0.7f);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Если игрок бьет его, становится враждебным сразу
        if (!isHostile && source.m_7639_() instanceof Player) {
            becomeHostile();
            return super.m_6469_(source, amount);
        }
        return super.m_6469_(source, amount);
    }

    public void setTargetPlayer(Player player) {
        // The reference is read only while the mob is passive, and nothing here clears it.
        this.targetPlayer = player;
    }
}

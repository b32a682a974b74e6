/*
 * Defines a WaterAnimal with a swimming goal, a melee goal and a Player target goal, plus a strong
 * hit that can fire once per attackCooldown cycle. When super.m_7327_ succeeds against a
 * LivingEntity and the cooldown is at 0, it applies two MobEffectInstances, pushes a Player's
 * m_20184_ downward, calls explodeBlocks and sets the cooldown to 200. m_8119_ then counts the
 * cooldown down by one per call. explodeBlocks breaks up to 200 blocks inside a radius-15 sphere,
 * and spawning, m_6667_ and m_8119_ add particles.
 */
package com.example.discai.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class GiantSquidEntity extends WaterAnimal {

    /**
     * Zero means the strong hit is ready. m_7327_ sets it to 200, so it becomes ready again only
     * after 200 decrements in m_8119_.
     */
    private int attackCooldown = 0;

    public GiantSquidEntity(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new RandomSwimmingGoal(this, 1.0D, 40));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, true));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return WaterAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22279_, 1.2D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 3.0F, 0.6F);
        
        // Эффекты при спавне
        for (int i = 0; i < 200; i++) {
            // Spreads 200 particles over a 15 by 15 square (±7.5 if m_188500_() is in [0, 1)) and
            // up to 5 above. Like GiantFigureEntity, there is no f_46443_ test here.
            this.m_9236_().m_7106_(ParticleTypes.f_123765_,
                this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 15.0,
                this.m_20186_() + this.f_19796_.m_188500_() * 5.0,
                this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 15.0,
                0, 0, 0);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Guarded by > 0, so the counter never goes below 0; it runs before the trail check on
        // every call.
        if (this.attackCooldown > 0) this.attackCooldown--;
        
        // The trail appears only when f_46443_ is true and f_19797_ is even. Each particle is
        // moved against m_20184_() by half of its x and z, so an x of 0.4 puts the particle 0.2
        // lower in x.
        if (this.m_9236_().f_46443_ && this.f_19797_ % 2 == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123765_,
                this.m_20185_() - this.m_20184_().f_82479_ * 0.5,
                this.m_20186_() + 0.5,
                this.m_20189_() - this.m_20184_().f_82481_ * 0.5,
                0, 0, 0);
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        if (super.m_7327_(target)) {
            // A true result during the cooldown still counts as a hit, but without the effects,
            // the pull or the block breaking.
            if (target instanceof LivingEntity living && this.attackCooldown <= 0) {
                // Мощный эффект спрута
                living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3, false, true));
                living.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 2));
                
                // Тянем игрока вниз
                if (target instanceof Player player) {
                    // Adds -0.5 to the y of the current m_20184_() and writes it back; other
                    // LivingEntity targets get only the effects.
                    player.m_20256_(player.m_20184_().m_82520_(0, -0.5, 0));
                }
                
                // Centred on this entity, not on the target.
                this.explodeBlocks();
                this.attackCooldown = 200; // 10 секунд
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless the level is a ServerLevel. It walks x, then y, then z from -15 to 15
     * and keeps offsets with x*x + y*y + z*z <= 225, which is about 14,000 of them. All three loop
     * conditions also test destroyed < maxBlocks, so every loop stops once the 200th block breaks.
     */
    private void explodeBlocks() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            int radius = 15;
            BlockPos center = this.m_20183_();
            
            int maxBlocks = 200;
            int destroyed = 0;
            // Because x starts at -15, the cap is used up on the low-x side first; the first
            // offset inside the sphere is (-15, 0, 0).
            for (int x = -radius; x <= radius && destroyed < maxBlocks; x++) {
                for (int y = -radius; y <= radius && destroyed < maxBlocks; y++) {
                    for (int z = -radius; z <= radius && destroyed < maxBlocks; z++) {
                        if (x*x + y*y + z*z <= radius*radius) {
                            // The player stream runs again for each offset. It skips pos when any
                            // m_6907_() entry's m_20183_() equals pos or pos.m_7494_().
                            BlockPos pos = center.m_7918_(x, y, z);
                            
                            // Не ломаем блок, в котором стоит игрок, и блок под ним
                            boolean nearPlayer = serverLevel.m_6907_().stream()
                                .anyMatch(p -> p.m_20183_().equals(pos) || p.m_20183_().equals(pos.m_7494_()));
                            
                            // destroyed grows only when a block is actually broken, so skipped
                            // positions, m_60795_() blocks and Blocks.f_50752_ do not count toward
                            // the 200.
                            if (!nearPlayer && !serverLevel.m_8055_(pos).m_60795_() && serverLevel.m_8055_(pos).m_60734_() != Blocks.f_50752_) {
                                serverLevel.m_46961_(pos, true);
                                
                                // Партикли на каждый блок
                                serverLevel.m_8767_(ParticleTypes.f_123765_, pos.m_123341_()+0.5, pos.m_123342_()+0.5, pos.m_123343_()+0.5, 1, 0.2, 0.2, 0.2, 0);
                                destroyed++;
                            }
                        }
                    }
                }
            }
            
            // Played once per call, whether or not any block broke.
            serverLevel.m_5594_(null, center, SoundEvents.f_11913_, SoundSource.HOSTILE, 2.0F, 0.5F);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // With f_46443_ false, the same particle call is repeated 100 times at the entity's
        // position. super then runs for every source.
        if (!this.m_9236_().f_46443_) {
            for (int i = 0; i < 100; i++) {
                ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123765_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    10, 2.0, 2.0, 2.0, 0.1);
            }
        }
        super.m_6667_(source);
    }
}

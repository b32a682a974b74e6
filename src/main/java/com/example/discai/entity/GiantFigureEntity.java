/*
 * Defines a Monster that wanders, attacks and, on a fixed count of ticks, clears certain blocks in
 * a 5 by 5 square at its own height. After super, its m_8119_ override drives everything:
 * trackTimer gates destroyVegetation to one call in every TRACK_INTERVAL passes, and a separate
 * modulo on f_19797_ gates the body particles. Spawning, a KILLED removal and a successful m_7327_
 * each add sounds or particles, and each calls its super method so the inherited behaviour still
 * runs. createAttributes is static and returns a builder seeded from Monster.m_33035_() with four
 * more values.
 */
package com.example.discai.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class GiantFigureEntity extends Monster {

    /**
     * Private and changed only inside m_8119_, so a new instance starts counting from 0.
     */
    private int trackTimer = 0;
    private static final int TRACK_INTERVAL = 20;

    public GiantFigureEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Adds five goals to f_21345_ under the numbers 0 to 4, and one NearestAttackableTargetGoal
     * for Player to f_21346_.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.6D, 80, false));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Returns a builder rather than finished attributes, so a caller can still add to it before
     * building.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Both the vegetation pass and the particles need f_46443_ false and m_6084_() true, and
        // the ServerLevel cast only happens inside this branch. The particles fire when f_19797_
        // is a multiple of 8, within ±0.75 sideways and 0 to 3.5 up if m_188500_() returns values
        // in [0, 1).
        if (!this.m_9236_().f_46443_ && this.m_6084_()) {
            // Pre-increment: the counter reaches 20 on the 20th qualifying pass and is reset to 0
            // before the call, so destroyVegetation runs once per 20 passes.
            if (++trackTimer >= TRACK_INTERVAL) {
                trackTimer = 0;
                destroyVegetation();
            }

            // Партикли вокруг тела
            if (this.f_19797_ % 8 == 0) {
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123745_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                    this.m_20186_() + this.f_19796_.m_188500_() * 3.5,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                    0, 0, 0.1, 0, 1.0);
            }
        }
    }

    /**
     * Checks the 25 positions with dx and dz from -2 to 2 against ten Blocks constants. Each match
     * is broken with m_46961_(pos, false) and gets one particle at the block centre (+0.5 on each
     * axis).
     */
    private void destroyVegetation() {
        BlockPos start = this.m_20183_(); // Под ногами
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // The Y offset is 0, so only the layer at m_20183_() is checked and blocks above
                // or below it are never touched.
                BlockPos pos = start.m_7918_(dx, 0, dz);
                BlockState state = this.m_9236_().m_8055_(pos);
                
                // Растительность, которую ломаем
                if (state.m_60734_() == Blocks.f_50034_ ||
                    state.m_60734_() == Blocks.f_50359_ ||
                    state.m_60734_() == Blocks.f_50035_ ||
                    state.m_60734_() == Blocks.f_50360_ ||
                    state.m_60734_() == Blocks.f_50112_ ||
                    state.m_60734_() == Blocks.f_50111_ ||
                    state.m_60734_() == Blocks.f_50115_ ||
                    state.m_60734_() == Blocks.f_50120_ ||
                    state.m_60734_() == Blocks.f_50121_ ||
                    state.m_60734_() == Blocks.f_50071_) {
                    this.m_9236_().m_46961_(pos, false); // Разрушаем блок
                    
                    // Партикли при разрушении растительности
                    ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123766_, 
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 0, 0, 0, 0, 1.0);
                }
            }
        }
        
        // Played once per call, even when no position matched.
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12395_, SoundSource.BLOCKS, 0.5F, 0.7F);
    }

    /**
     * Runs without the f_46443_ test used in m_8119_. The 40 particles spread ±1.25 sideways and 0
     * to 4 up if m_188500_() is in [0, 1).
     */
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Угрожающий звук при спавне
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12563_, SoundSource.HOSTILE, 2.0F, 0.8F);
        
        // Большой взрыв частиц при появлении
        for (int i = 0; i < 40; i++) {
            this.m_9236_().m_7106_(ParticleTypes.f_123746_,
                this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.5,
                this.m_20186_() + this.f_19796_.m_188500_() * 4.0,
                this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.5,
                0, 0.2, 0);
        }
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Only a KILLED removal with f_46443_ false gets the sound and the 50 particles; any other
        // reason goes straight to super.
        if (!this.m_9236_().f_46443_ && reason == Entity.RemovalReason.KILLED) {
            // Эффект смерти
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12556_, SoundSource.HOSTILE, 2.0F, 0.6F);
            for (int i = 0; i < 50; i++) {
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123755_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.0,
                    this.m_20186_() + this.f_19796_.m_188500_() * 3.0,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.0,
                    0, 0, 0.1, 0, 1.0);
            }
        }
        // super runs last, for every reason, after the effects have read this entity's position.
        super.m_142687_(reason);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Returns exactly what super.m_7327_ returns; the sound plays only on a true result.
        if (super.m_7327_(target)) {
            // Звук удара
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12313_, SoundSource.HOSTILE, 1.0F, 1.0F);
            return true;
        }
        return false;
    }
}

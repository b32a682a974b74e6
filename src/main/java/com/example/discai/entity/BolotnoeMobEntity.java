/*
 * Defines a hostile melee mob animated through GeckoLib, with its attribute set, its goals and two
 * animation controllers. The movement controller switches between looping walk and idle clips each
 * time it is evaluated. The attack controller plays the one-shot attack clip only while the
 * boolean field f_20911_ is true, and otherwise resets and stops. GeckoLib reads this instance's
 * animation state through the cache that getAnimatableInstanceCache returns.
 */
package com.example.discai.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BolotnoeMobEntity extends Monster implements GeoEntity {
    /**
     * Created once from this entity and returned as is by getAnimatableInstanceCache, so the
     * animation state for this instance lives in one object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    /**
     * IDLE and WALK loop without end; ATTACK uses thenPlay, so it runs once each time its
     * controller starts it instead of repeating.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");

    public BolotnoeMobEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster base builder and overrides three attributes with fixed values:
        // 60.0, 0.35 and 15.0.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 60.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22281_, 15.0);
    }

    @Override
    protected void m_8099_() {
        // A lower priority number wins, so the melee attack (1) takes over from strolling (2) and
        // looking at players (3); the true argument keeps the chase going when the target is out
        // of sight.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        // The only target goal, so any Player that meets its line-of-sight requirement (the true
        // flag) can become the target.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 5 blends walk and idle, and CONTINUE is returned on every path,
        // so this controller never stops.
        controllers.add(new AnimationController<>(this, "moveController", 5, state -> {
            if (state.isMoving()) {
                state.getController().setAnimation(WALK);
            } else {
                state.getController().setAnimation(IDLE);
            }
            return PlayState.CONTINUE;
        }));

        // Zero transition, so the attack clip starts without blending.
        controllers.add(new AnimationController<>(this, "attackController", 0, state -> {
            if (this.f_20911_) {
                state.getController().setAnimation(ATTACK);
                return PlayState.CONTINUE;
            }
            // Resetting when the flag drops makes the next true value start the one-shot clip from
            // its first frame, not from its finished state.
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}

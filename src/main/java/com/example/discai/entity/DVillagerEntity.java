/*
 * A hostile mob whose target goal may start only while m_5912_ is true, and this class widens
 * m_5912_ to include a synced FORCED_AGGRESSIVE flag. A second synced value, TARGET_NAME, holds a
 * player name. On each m_8107_ pass, if the player found within 10 blocks has exactly that name,
 * the flag is switched on. Both values get defaults in m_8097_ and are saved to and loaded from
 * CompoundTag under "TargetName" and "ForcedAggressive".
 */
package com.example.discai.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DVillagerEntity extends Monster {
    /**
     * These keys get their defaults in m_8097_, and the getters and setters below read and write
     * through them.
     */
    private static final EntityDataAccessor<String> TARGET_NAME = SynchedEntityData.m_135353_(DVillagerEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Boolean> FORCED_AGGRESSIVE = SynchedEntityData.m_135353_(DVillagerEntity.class, EntityDataSerializers.f_135035_);
    
    public DVillagerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22277_, 35.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Melee attack at priority 2 with speed 1.2; false means the chase is dropped when the
        // target can't be seen.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        // Shares priority 8 with the look-at-player goal.
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        
        // Цель атаки только если isForcedAggressive = true ИЛИ базовая логика
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<Player>(this, Player.class, true) {
            @Override
            public boolean m_8036_() {
                // m_5912_ is checked first, so while it is false the parent check is skipped and
                // no player is picked as target.
                return DVillagerEntity.this.m_5912_() && super.m_8036_();
            }
        });
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults are no target name and no forced aggression.
        this.f_19804_.m_135372_(TARGET_NAME, "");
        this.f_19804_.m_135372_(FORCED_AGGRESSIVE, false);
    }

    public String getTargetName() {
        return this.f_19804_.m_135370_(TARGET_NAME);
    }

    public void setTargetName(String name) {
        // Null is stored as an empty string, so neither the synced value nor the equals check in
        // m_8107_ ever sees null.
        this.f_19804_.m_135381_(TARGET_NAME, name == null ? "" : name);
    }

    public boolean isForcedAggressive() {
        return this.f_19804_.m_135370_(FORCED_AGGRESSIVE);
    }

    public void setForcedAggressive(boolean aggressive) {
        this.f_19804_.m_135381_(FORCED_AGGRESSIVE, aggressive);
        // The same value also goes to m_21561_, so clearing the flag here clears both.
        this.m_21561_(aggressive);
    }

    @Override
    public boolean m_5912_() {
        // Forced aggression is enough on its own; otherwise the inherited result decides.
        return this.isForcedAggressive() || super.m_5912_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("TargetName", this.getTargetName());
        tag.m_128379_("ForcedAggressive", this.isForcedAggressive());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is applied only if it is present, so a tag without it keeps the current value;
        // loading through setForcedAggressive also re-applies m_21561_.
        if (tag.m_128441_("TargetName")) this.setTargetName(tag.m_128461_("TargetName"));
        if (tag.m_128441_("ForcedAggressive")) this.setForcedAggressive(tag.m_128471_("ForcedAggressive"));
    }

    public boolean m_21527_() {
        return false;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Skipped while f_46443_ is set or m_6084_ is false.
        if (!this.m_9236_().f_46443_ && this.m_6084_()) {
            // Проверка ника игрока рядом
            Player p = this.m_9236_().m_45930_(this, 10.0);
            // Exact, case-sensitive match between the found player's name string and TARGET_NAME.
            // The flag is only ever set here, never cleared, so once triggered it stays on until
            // setForcedAggressive(false) is called.
            if (p != null && p.m_7755_().getString().equals(this.getTargetName())) {
                // The guard avoids rewriting synced data and calling m_21561_ again on every pass
                // once the flag is on.
                if (!this.isForcedAggressive()) {
                    this.setForcedAggressive(true);
                }
            }
        }
    }

    @Override
    protected SoundEvent m_7515_() { return SoundEvents.f_12503_; }
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) { return SoundEvents.f_12506_; }
}

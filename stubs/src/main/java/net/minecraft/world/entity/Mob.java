// Stand-in for Minecraft's Mob: goal and target selectors plus straight-line navigation, run on the server side each tick.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected PathNavigation f_21344_;
    private LivingEntity target;
    private boolean noAi, aggressive;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = new PathNavigation(this);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {}

    public PathNavigation m_21573_() { return f_21344_; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity t) { target = t; }
    public void m_21557_(boolean b) { noAi = b; }
    public boolean m_21525_() { return noAi; }
    public void m_21561_(boolean b) { aggressive = b; }
    public boolean m_5912_() { return aggressive; }
    /**
     * Empty body: this stub drops the chance, where the game stores it for equipment drops.
     */
    public void m_21409_(EquipmentSlot slot, float chance) {}
    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { return true; }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            SoundEvent s = m_7515_();
            if (s != null) m_5496_(s, 1.0F, 1.0F);
        }
    }

    protected SoundEvent m_7515_() { return null; }

    @Override
    public void m_8107_() {
        if (!m_9236_().f_46443_ && !noAi) {
            if (target != null && (!target.m_6084_() || target.m_9236_() != m_9236_())) target = null;
            f_21346_.m_25373_();
            f_21345_.m_25373_();
            f_21344_.m_7638_();
        }
        super.m_8107_();
    }

    public void m_21391_(Entity e, float maxYaw, float maxPitch) {
        double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
        double dy = e.m_20188_() - m_20188_();
        double h = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, h) * 180 / Math.PI);
        m_146926_(rotlerp(m_146909_(), pitch, maxPitch));
        m_146922_(rotlerp(m_146908_(), yaw, maxYaw));
        m_5616_(m_146908_());
        f_20883_ = m_146908_();
    }

    private static float rotlerp(float from, float to, float max) {
        float d = ((to - from) % 360 + 540) % 360 - 180;
        return from + Math.max(-max, Math.min(max, d));
    }

    /**
     * This stub deals only the attack-damage value, or 0 without that attribute, and skips the
     * game's knockback, enchantment bonus and fire.
     */
    public boolean m_7327_(Entity target) {
        float damage = m_21204_().m_22171_(Attributes.f_22281_) ? (float) m_21133_(Attributes.f_22281_) : 0;
        return target.m_6469_(m_269291_().m_269333_(this), damage);
    }
}

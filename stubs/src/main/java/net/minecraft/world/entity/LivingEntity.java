// Stand-in for Minecraft's LivingEntity: health from attributes, hurt (LivingHurtEvent) and death, effects, equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTime, swingTime;
    private float lastHurt;
    private boolean dead;
    public boolean f_20911_;
    public InteractionHand f_20912_;
    public int f_20916_;
    public float f_20883_, f_20885_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.get(type));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    @Override
    protected void m_8097_() {}

    public AttributeMap m_21204_() { return attributes; }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }

    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public float m_21233_() { return attributes.m_22171_(Attributes.f_22276_) ? (float) m_21133_(Attributes.f_22276_) : 20.0F; }
    public boolean m_21224_() { return health <= 0; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_20916_ > 0) f_20916_--;
        if (!m_9236_().f_46443_) {
            if (m_20094_() > 0 && m_20094_() % 20 == 0) m_6469_(new DamageSource("onFire", null), 1.0F);
            tickEffects();
        }
    }

    private void tickEffects() {
        Iterator<MobEffectInstance> it = effects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance e = it.next();
            int interval = 25 >> e.m_19564_();
            if (e.m_19544_() == MobEffects.f_19614_ && (interval <= 0 || e.m_19557_() % interval == 0) && health > 1.0F) {
                m_6469_(m_269291_().m_269425_(), 1.0F);
            }
            if (!e.tickDown()) it.remove();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_213877_()) m_8107_();
    }

    public void m_8107_() {
        if (f_20911_ && ++swingTime >= 6) { f_20911_ = false; swingTime = 0; }
        if (!m_9236_().f_46443_) applyMotion();
        double dx = m_20185_() - f_19854_, dz = m_20189_() - f_19856_;
        f_267362_.m_267566_((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0, 1.0), 0.4F);
    }

    public void m_6674_(InteractionHand hand) {
        f_20911_ = true;
        swingTime = 0;
        f_20912_ = hand;
    }

    public boolean m_7292_(MobEffectInstance inst) {
        MobEffectInstance old = effects.get(inst.m_19544_());
        if (old == null) {
            effects.put(inst.m_19544_(), new MobEffectInstance(inst.m_19544_(), inst.m_19557_(), inst.m_19564_(), inst.m_19571_(), inst.m_19572_()));
            return true;
        }
        return old.update(inst);
    }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public boolean m_21219_() { boolean any = !effects.isEmpty(); effects.clear(); return any; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    public boolean m_142582_(Entity e) {
        if (e.m_9236_() != m_9236_()) return false;
        double sx = m_20185_(), sy = m_20188_(), sz = m_20189_();
        double dx = e.m_20185_() - sx, dy = e.m_20188_() - sy, dz = e.m_20189_() - sz;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len > 128) return false;
        // Samples the segment every 0.25 blocks for solid blocks, where the game ray-traces block
        // collision shapes, so thin or partial blocks count as fully blocking.
        for (double t = 0.25; t < len; t += 0.25) {
            net.minecraft.core.BlockPos p = new net.minecraft.core.BlockPos((int) Math.floor(sx + dx * t / len), (int) Math.floor(sy + dy * t / len), (int) Math.floor(sz + dz * t / len));
            if (m_9236_().m_8055_(p).m_280296_()) return false;
        }
        return true;
    }

    public LivingEntity m_21188_() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTime; }
    public void m_6703_(LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTime = f_19797_; }

    @Override
    public void m_5616_(float r) { f_20885_ = r; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        // Posts only LivingHurtEvent and applies its amount as is. Unlike Forge's LivingEntity, it
        // posts no LivingAttackEvent and applies no armor, absorption or resistance reduction.
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            float extra = amount - lastHurt;
            lastHurt = amount;
            amount = extra;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            f_20916_ = 10;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) m_6703_(attacker);
        m_21153_(health - amount);
        if (m_21224_()) {
            m_6667_(source);
        } else {
            SoundEvent s = m_7975_(source);
            if (s != null) m_5496_(s, 1.0F, 1.0F);
        }
        return true;
    }

    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    /**
     * Removes the entity at once with no LivingDeathEvent or drops; the game plays a death
     * animation over 20 ticks before removal.
     */
    public void m_6667_(DamageSource source) {
        if (dead || m_213877_()) return;
        dead = true;
        SoundEvent s = m_5592_();
        if (s != null) m_5496_(s, 1.0F, 1.0F);
        m_142687_(RemovalReason.KILLED);
    }

    @Override
    public void m_6074_() { m_6469_(new DamageSource("genericKill", null), Float.MAX_VALUE); }

    /**
     * Saves only Health; the game also saves active effects, attributes, absorption and hurt and
     * death timers.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
    }
}

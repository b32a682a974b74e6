// Stand-in for Minecraft's LightningBolt: hurts and ignites living entities within 3 blocks on its first tick, gone after a few ticks.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ == 1 && !m_9236_().f_46443_) {
            for (Entity e : new java.util.ArrayList<>(m_9236_().entityList)) {
                // Only living entities are hit, through fire and a 5-point hurt. The game calls
                // every nearby entity's thunderHit, which other entity kinds also react to.
                if (e instanceof LivingEntity living && e != this && e.m_20280_(this) <= 9.0) {
                    living.m_20254_(8);
                    living.m_6469_(new DamageSource("lightningBolt", null), 5.0F);
                }
            }
        }
        if (--life < 0) m_146870_();
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}

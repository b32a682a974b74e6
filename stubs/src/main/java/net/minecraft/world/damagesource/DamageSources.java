// Stand-in for Minecraft's DamageSources: builds the damage sources entities and the mod use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;

public class DamageSources {
    public DamageSource m_269425_() { return new DamageSource("magic", null); }
    public DamageSource m_269093_(Explosion explosion) { return new DamageSource("explosion", null); }
    public DamageSource m_268989_() { return new DamageSource("fall", null); }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob); }
}

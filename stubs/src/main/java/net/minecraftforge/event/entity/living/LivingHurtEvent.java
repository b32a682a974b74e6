// Stand-in for Forge's LivingHurtEvent (cancelable): damage about to be applied; the amount can be changed.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class LivingHurtEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;
    private float amount;

    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) { this.entity = entity; this.source = source; this.amount = amount; }

    public LivingEntity getEntity() { return entity; }
    public DamageSource getSource() { return source; }
    /**
     * Read-only here; Forge's event also offers setAmount to change the damage.
     */
    public float getAmount() { return amount; }
}

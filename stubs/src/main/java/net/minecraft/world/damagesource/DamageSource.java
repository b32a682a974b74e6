// Stand-in for Minecraft's DamageSource: a message id with the entity that caused the damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity causing;

    public DamageSource(String msgId, Entity causing) {
        this.msgId = msgId;
        this.causing = causing;
    }

    public String m_19385_() { return msgId; }
    public Entity m_7639_() { return causing; }
}

/*
 * A short-lived visual entity that plays the PHANTOM_FACE_LAUGH sound once and emits particles.
 * The sound plays on the first m_8119_ call, while life is still 0, and only where the level's
 * f_46443_ flag is false. Calls where f_46443_ is true emit two particles each. Every call
 * advances life, and the call that brings it to MAX_LIFE calls m_146870_. Its three data hooks are
 * empty, so nothing is registered, saved or loaded.
 */
package com.example.discai.entity;

import com.example.discai.ai.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PhantomFaceEntity extends Entity {
    /**
     * Counts m_8119_ calls and is never reset, so only the first call can see it at 0.
     */
    private int life = 0;
    private static final int MAX_LIFE = 40; // 2 секунды (20 тиков = 1 сек)
    private boolean soundPlayed = false;

    public PhantomFaceEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Звук при появлении (на сервере)
        if (!this.m_9236_().f_46443_ && !soundPlayed && life == 0) {
            this.m_9236_().m_6263_(null,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.PHANTOM_FACE_LAUGH.get(),
                    SoundSource.HOSTILE,
                    1.0f,
                    0.8f + this.f_19796_.m_188501_() * 0.4f);
            // The flag and the life == 0 test both block a replay; a fresh instance has both
            // reset, so the sound plays again for it.
            soundPlayed = true;
        }

        life++;
        // The removal check runs before the particle step, so the call that reaches 40 still emits
        // particles after m_146870_.
        if (life >= MAX_LIFE) {
            this.m_146870_();
        }

        // Частицы (на клиенте)
        if (this.m_9236_().f_46443_) {
            for (int i = 0; i < 2; i++) {
                // Each axis is offset by the draw minus 0.5, so a draw of 0.5 lands on the
                // entity's own coordinate, and each particle gets a motion of 0, 0.02, 0.
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123745_,
                        this.m_20185_() + this.f_19796_.m_188500_() - 0.5,
                        this.m_20186_() + this.f_19796_.m_188500_() - 0.5,
                        this.m_20189_() + this.f_19796_.m_188500_() - 0.5,
                        0, 0.02, 0
                );
            }
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}

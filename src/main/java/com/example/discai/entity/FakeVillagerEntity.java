/*
 * A passive mob whose server-side tick reacts to a player within 20 blocks through independent
 * random events. It may take on the player's yaw, take and show the player's name, vanish with a
 * sound, or be swapped for a HorrorEntity at its own position and rotation. It turns to face the
 * player only on every 40th tick on which a player was found. With no player nearby, only the
 * inherited tick runs.
 */
package com.example.discai.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FakeVillagerEntity extends PathfinderMob {
    /**
     * Advances only on ticks with a player in range, so the turn toward the player happens on the
     * 40th, 80th and later such ticks.
     */
    private int timer = 0;

    public FakeVillagerEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            Player player = serverLevel.m_45930_(this, 20.0);
            if (player == null) return;

            timer++;

            if (timer % 40 == 0) this.m_21391_(player, 100f, 100f);

            // Иногда поворачивается так же, как игрок
            if (serverLevel.f_46441_.m_188501_() < 0.01f) {
                // Copies the player's m_146908_ value; the 0.01 roll makes this happen about once
                // per 100 ticks.
                this.m_146922_(player.m_146908_());
            }

            // Иногда берёт ник игрока
            if (serverLevel.f_46441_.m_188501_() < 0.05f) {
                // About one chance in 20 per tick, so the name keeps following whichever player is
                // nearest when the roll hits, and it stays after that player leaves.
                this.m_6593_(player.m_7755_());
                this.m_20340_(true);
            }

            // Случайно исчезает со звуком
            if (serverLevel.f_46441_.m_188501_() < 0.002f) {
                // The sound is placed at this entity's position, read after the m_146870_ call.
                this.m_146870_();
                serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0f, 1.0f);
            }

            // Редко превращается в хоррор
            if (serverLevel.f_46441_.m_188501_() < 0.001f) {
                // The 0.001 roll makes this the rarest event, about once per 1000 ticks in range;
                // the rolls are independent, so it can follow a vanish on the same tick.
                HorrorEntity horror = new HorrorEntity(ModEntities.HORROR_ENTITY.get(), serverLevel);
                horror.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
                serverLevel.m_7967_(horror);
                this.m_146870_();
                serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11850_, SoundSource.HOSTILE, 1.0f, 0.5f);
            }
        }
    }

    public boolean checkSpawnRules(Level level, MobSpawnType spawnType) {
        // Passes the same arguments straight to the inherited m_5545_.
        return super.m_5545_(level, spawnType);
    }
}

/*
 * A hostile spider mob that remembers one player by UUID in synced entity data. Damage whose
 * m_7639_ is a Player records that player, and the UUID is saved and loaded under the
 * "TargetPlayer" key. When the level's f_46443_ is false and f_19797_ is a multiple of 100, the
 * spider teleports onto the remembered player if that player is more than 10 blocks away. The same
 * player also selects a per-name texture in getTexture. The UUID is separate from the targets the
 * AI goals pick, and drives only the teleport and the texture.
 */
package com.example.discai.entity;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class SpiderEntity extends Monster {

    /**
     * Holds a UUID rather than a player reference, so it can be synced and written to the tag;
     * getTargetPlayer resolves it on every call.
     */
    private static final EntityDataAccessor<Optional<UUID>> TARGET_PLAYER_UUID =
            SynchedEntityData.m_135353_(SpiderEntity.class, EntityDataSerializers.f_135041_);

    private static final ResourceLocation DEFAULT_SKIN =
            new ResourceLocation("minecraft", "textures/entity/spider/spider.png");

    public SpiderEntity(EntityType<? extends SpiderEntity> type, Level level) {
        super(type, level);
    }

    // ИИ: паук будет гоняться за игроком (включая того, кто его ударил)
    @Override
    protected void m_8099_() {
        // Behaviour goals at priorities 1–6; leaping and melee act on whatever the two f_21346_
        // goals below select.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new LeapAtTargetGoal(this, 0.4F));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));

        // The HurtByTargetGoal is registered ahead of the nearest-player search, so hitting back
        // at an attacker is ranked first.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Base monster attributes with three overrides: 40.0, 0.15 and 4.0.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.15)
                .m_22268_(Attributes.f_22281_, 4.0);
    }

    // Регистрация синхронизируемых данных
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The entry must be defined here, after super, before any get or set on it; it starts
        // empty, so a new spider remembers no one.
        this.f_19804_.m_135372_(TARGET_PLAYER_UUID, Optional.empty());
    }

    // Установка цели
    public void setTargetPlayer(@Nullable Player player) {
        if (player != null) {
            // Passing null clears the entry, so teleport stops and getTexture falls back to
            // DEFAULT_SKIN.
            this.f_19804_.m_135381_(TARGET_PLAYER_UUID, Optional.of(player.m_20148_()));
        } else {
            this.f_19804_.m_135381_(TARGET_PLAYER_UUID, Optional.empty());
        }
    }

    // Получить игрока по UUID
    @Nullable
    public Player getTargetPlayer(Level level) {
        Optional<UUID> uuid = this.f_19804_.m_135370_(TARGET_PLAYER_UUID);
        if (uuid.isPresent()) {
            // Lookup is only in the level passed in; if the UUID is not found there or belongs to
            // a non-player entity, the result is null.
            Entity entity = level.m_46003_(uuid.get());
            if (entity instanceof Player player) {
                return player;
            }
        }
        return null;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Раз в 100 тиков (5 сек) – эффект Эндермена
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 100 == 0) {
            Player target = this.getTargetPlayer(this.m_9236_());
            if (target != null && this.m_20280_(target) > 100) { // дальше 10 блоков
                // The spider is moved exactly onto the player's coordinates, and the sound then
                // plays at its new spot.
                this.m_6021_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
            }
        }
    }

    // Текстура на клиенте
    @OnlyIn(Dist.CLIENT)
    public ResourceLocation getTexture() {
        Player target = this.getTargetPlayer(this.m_9236_());
        if (target != null) {
            // The lower-cased player name forms the path; for example a player named Alex gives
            // discai:textures/entity/spider_alex.png.
            String name = target.m_36316_().getName();
            return new ResourceLocation("discai", "textures/entity/spider_" + name.toLowerCase() + ".png");
        }
        return DEFAULT_SKIN;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only player-caused damage changes the mark, and a new player attacker replaces the old
        // one; super runs in every case, so the mark is set before the damage outcome is known.
        if (source.m_7639_() instanceof Player player) {
            this.setTargetPlayer(player); // помечаем атакующего
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Nothing is written when the entry is empty, so a spider with no mark has no TargetPlayer
        // key.
        if (this.f_19804_.m_135370_(TARGET_PLAYER_UUID).isPresent()) {
            compound.m_128362_("TargetPlayer", this.f_19804_.m_135370_(TARGET_PLAYER_UUID).get());
        }
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // When the key is missing, the synced value is left as it was rather than cleared.
        if (compound.m_128403_("TargetPlayer")) {
            this.f_19804_.m_135381_(TARGET_PLAYER_UUID, Optional.of(compound.m_128342_("TargetPlayer")));
        }
    }
}

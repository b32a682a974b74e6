/*
 * A passive mob whose server-side tick latches onto the player found within 30 blocks. It takes
 * and shows that player's name, turns toward them, copies their motion every tenth counted tick,
 * and stops dead while the player looks at it. Independent random rolls on each tick may move it
 * six blocks behind the player, make it vanish, or, within 3 blocks, replace it with a
 * HorrorEntity. Separately, once f_19797_ exceeds 200 it calls m_146870_ on itself.
 */
package com.example.discai.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FakePlayerEntity extends PathfinderMob {
    /**
     * Counts only ticks on which a player was found, so the every-10 motion copy pauses while no
     * one is near.
     */
    private int timer = 0;

    public FakePlayerEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 16.0f));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.8));
        // Added last, but priority 0 puts FloatGoal ahead of the others; the order of the calls
        // doesn't matter.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Called on every tick, before the side check, so any change made elsewhere is overwritten
        // on the next tick.
        this.m_21557_(false);
        this.m_20331_(true);

        // There is no return after this call, so the rest of this tick still runs.
        if (this.f_19797_ > 200) {
            this.m_146870_();
        }

        if (this.m_9236_().f_46443_) return;

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Nothing below runs without a player within 30.0, including the counter and every
            // random roll.
            Player player = serverLevel.m_45930_(this, 30.0);

            if (player == null) {
                return;
            }

            // Носит ник ближайшего игрока
            this.m_6593_(player.m_7755_());
            this.m_20340_(true);

            timer++;
            double distance = this.m_20270_(player);

            // Both turn limits are 100, which lets it face the player almost at once.
            this.m_21391_(player, 100.0f, 100.0f);

            // Повторяет движение игрока
            if (timer % 10 == 0) {
                // timer % 10 == 0 fires on the 10th, 20th and later counted ticks; the player's
                // velocity is scaled by 0.8, so (0.5, 0, 0.25) becomes (0.4, 0, 0.2).
                Vec3 vec = player.m_20184_();
                this.m_20256_(vec.m_82490_(0.8));
            }

            // Замирает, когда игрок на него смотрит
            if (isPlayerLookingAtMe(player)) {
                // Comes after the motion copy, so on a tick where both fire, the look check wins
                // and the velocity ends at zero.
                this.m_20334_(0, 0, 0);
            }

            // The rolls below are independent, so more than one branch can run in the same tick;
            // this one fires on a roll under 0.005, about once per 200 ticks.
            if (serverLevel.f_46441_.m_188501_() < 0.005f) {
                Vec3 look = player.m_20154_();
                // Телепортируем за спину игрока на 6 блоков
                double backX = player.m_20185_() - look.f_82479_ * 6;
                // Only the horizontal parts of the look vector are used, and Y comes from the
                // player. For a player at x=10, z=0 looking along (1, 0, 0), this gives backX=4
                // and backZ=0; looking steeply up or down shortens the offset.
                double backZ = player.m_20189_() - look.f_82481_ * 6;
                this.m_6021_(backX, player.m_20186_(), backZ);
                serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0f, 0.5f);
            }

            // Случайно исчезает со звуком
            if (serverLevel.f_46441_.m_188501_() < 0.002f) {
                // The sound is placed at this entity's position, read after the m_146870_ call.
                this.m_146870_();
                serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0f, 1.0f);
            }

            // Ближе 3 блоков может превратиться в хоррор
            if (distance < 3.0 && serverLevel.f_46441_.m_188501_() < 0.01f) {
                // distance was measured before any teleport this tick, so the under-3 check uses
                // the gap at the start of the tick; the 0.01 roll gives about one chance in 100
                // per tick while close.
                HorrorEntity horror = new HorrorEntity(ModEntities.HORROR_ENTITY.get(), serverLevel);
                // The horror takes this entity's position and rotation.
                horror.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
                serverLevel.m_7967_(horror);
                this.m_146870_();
                serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11850_, SoundSource.HOSTILE, 1.0f, 0.4f);
            }
        }
    }

    private boolean isPlayerLookingAtMe(Player player) {
        // Both vectors are normalised, so the dot product is the cosine of the angle between the
        // player's view and the direction to this entity; above 0.8 means within about 37 degrees.
        Vec3 lookVec = player.m_20252_(1.0F).m_82541_();
        Vec3 dirToMe = this.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        return lookVec.m_82526_(dirToMe) > 0.8;
    }
}

/*
 * A temporary hostile mob that plays up to three random tricks on a nearby player and then
 * vanishes. TricksterActionGoal's m_8036_ finds the nearest player within 15 blocks and allows the
 * goal while the cooldown is zero and fewer than MAX_ACTIONS tricks are done. m_8056_ sets a
 * 20-call wait, and m_8037_ then calls performTrick once that player is within 10 blocks.
 * performTrick picks one of five actions and sets the cooldown. When f_46443_ is false, m_8119_
 * advances the lifetime, cooldown and cage timers and calls disappear at the lifetime or action
 * limit. The cage records every block it overwrites so that removeCage can put them back.
 */
package com.example.discai.entity;

import com.example.discai.ai.ModSounds;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class TricksterEntity extends Monster {

    // Счетчики
    private int actionCooldown = 0;
    /**
     * Incremented for every trick that passes the guards, even one that does nothing, such as
     * trapPlayer while a cage is up; reaching MAX_ACTIONS blocks the goal and triggers disappear.
     */
    private int actionsDone = 0;
    private static final int MAX_ACTIONS = 3; // сколько действий до исчезновения
    /**
     * 20 × 120 = 2400 m_8119_ calls on the branch where f_46443_ is false.
     */
    private static final int LIFESPAN_TICKS = 20 * 120; // 2 минуты
    private int lifeTicks = 0;

    // Для клетки
    private BlockPos cageCenter; // центр, вокруг которого строится клетка
    /**
     * Only positions actually overwritten are stored, with their previous state, so removeCage
     * restores exactly those.
     */
    private final Map<BlockPos, BlockState> cageReplaced = new HashMap<>(); // что стояло на месте стекла
    /**
     * Above zero means a cage is active, and trapPlayer then refuses to build another.
     */
    private int cageTicksLeft = 0; // сколько тиков держится клетка
    private static final int CAGE_DURATION_TICKS = 20 * 5; // 5 секунд

    public TricksterEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new TricksterActionGoal(this));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // Увеличиваем время жизни
            lifeTicks++;
            // Checked before the timers; disappear calls removeCage, which zeroes cageTicksLeft,
            // so the cage step below is skipped afterwards.
            if (lifeTicks >= LIFESPAN_TICKS || actionsDone >= MAX_ACTIONS) {
                disappear();
            }
            // Откат действий
            if (actionCooldown > 0) actionCooldown--;

            // Если есть активная клетка – обрабатываем таймер
            if (cageTicksLeft > 0) {
                cageTicksLeft--;
                // Example: trapPlayer sets 100, so the cage comes down on the 100th counted call
                // after it was built.
                if (cageTicksLeft <= 0) {
                    removeCage();
                }
            }
        }
    }

    private void disappear() {
        // Клетка не должна остаться после исчезновения
        removeCage();
        // Эффект исчезновения: партиклы + звук
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Particles are sent only when the level is a ServerLevel; the sound and the removal
            // below run either way.
            serverLevel.m_8767_(ParticleTypes.f_123762_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    30, 0.5, 1.0, 0.5, 0.05);
        }
        this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
        // The override of m_142687_ calls removeCage again; that second call returns at once
        // because cageCenter is already null.
        this.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    // Действие-шутка (вызывается из Goal)
    public void performTrick(Player target) {
        // A null target, f_46443_ being true or a running cooldown ends the call with no sound, no
        // trick and no count.
        if (target == null || this.m_9236_().f_46443_) return;
        if (actionCooldown > 0) return;

        // Звук действия
        this.m_5496_(ModSounds.TRICKSTER_ACTION.get(), 1.0F, 0.8F + this.f_19796_.m_188501_() * 0.5F);

        // Выбираем тип шутки
        int trickType = this.f_19796_.m_188503_(5);
        switch (trickType) {
            case 0 -> trapPlayer(target);      // клетка
            case 1 -> explodeNear(target);     // взрыв рядом
            case 2 -> blindPlayer(target);     // слепота
            case 3 -> teleportPlayer(target);  // телепорт игрока
            case 4 -> spawnMobs(target);       // призвать мобов
        }

        // Cooldown and count are set whichever trick ran; 160 calls must pass before m_8036_
        // allows the goal again.
        actionCooldown = 20 * 8; // 8 секунд между действиями
        actionsDone++;
    }

    private void trapPlayer(Player player) {
        // Создаем вокруг игрока прозрачную клетку из стекла на 5 секунд
        if (cageTicksLeft > 0) return; // уже есть клетка

        // The cage shape is the outer ring of a 5×5 area for three layers plus a full roof at y =
        // 2. For example, (1,0,0) is inside and skipped, (2,0,0) is wall and (0,2,0) is roof.
        BlockPos center = player.m_20183_();
        int radius = 2;
        int height = 3;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = 0; y < height; y++) {
                    if (Math.abs(x) == radius || Math.abs(z) == radius || y == height-1) {
                        BlockPos pos = center.m_7918_(x, y, z);
                        // A cell is replaced and recorded only if m_60795_ is true or m_280296_ is
                        // false; other cells keep their block and are never touched by removeCage.
                        if (m_9236_().m_8055_(pos).m_60795_() || !m_9236_().m_8055_(pos).m_280296_()) {
                            cageReplaced.put(pos, m_9236_().m_8055_(pos));
                            m_9236_().m_7731_(pos, Blocks.f_50058_.m_49966_(), 3);
                        }
                    }
                }
            }
        }
        // The center is set even if no cell was replaced, so removeCage still clears the state
        // afterwards.
        cageCenter = center;
        cageTicksLeft = CAGE_DURATION_TICKS;
        // Игроку даем эффекты слепоты и замедления
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, CAGE_DURATION_TICKS, 0, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, CAGE_DURATION_TICKS, 2, false, true));
        player.m_213846_(Component.m_237113_("§cТрикстер запер тебя в стеклянной клетке!"));
    }

    private void removeCage() {
        if (cageCenter == null) return;
        int radius = 2;
        int height = 3;
        // Same radius, height and wall test as trapPlayer, so it visits exactly the cells that
        // could have been recorded; the two shapes must be changed together.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = 0; y < height; y++) {
                    if (Math.abs(x) == radius || Math.abs(z) == radius || y == height-1) {
                        BlockPos pos = cageCenter.m_7918_(x, y, z);
                        // A recorded cell is restored only if it still holds the block trapPlayer
                        // placed, so anything put there since is kept.
                        if (cageReplaced.containsKey(pos) && m_9236_().m_8055_(pos).m_60734_() == Blocks.f_50058_) {
                            m_9236_().m_7731_(pos, cageReplaced.get(pos), 3);
                        }
                    }
                }
            }
        }
        // The map is cleared even for cells that were not restored, dropping their saved states.
        cageCenter = null;
        cageReplaced.clear();
        cageTicksLeft = 0;
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Убитый трикстер тоже забирает клетку
        removeCage();
        // Any removal reason, not just disappear, restores the cage before super runs.
        super.m_142687_(reason);
    }

    private void explodeNear(Player player) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Explosion of power 3.0 at the player's position with ExplosionInteraction.NONE; the
            // message is sent only inside this ServerLevel branch.
            serverLevel.m_254849_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 3.0F, Level.ExplosionInteraction.NONE);
            player.m_213846_(Component.m_237113_("§6Трикстер устроил взрыв рядом с тобой!"));
        }
    }

    private void blindPlayer(Player player) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0, false, true));
        player.m_213846_(Component.m_237113_("§8Трикстер лишил тебя зрения!"));
    }

    private void teleportPlayer(Player player) {
        // Телепортируем игрока на случайную позицию в радиусе 50 блоков
        double newX = player.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 100;
        double newZ = player.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 100;
        // Y comes from the MOTION_BLOCKING_NO_LEAVES heightmap at the floored X and Z, placing the
        // player at that column's height instead of their old Y.
        int newY = this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(newX), (int) Math.floor(newZ));
        player.m_6021_(newX, newY, newZ);
        player.m_213846_(Component.m_237113_("§bТрикстер телепортировал тебя!"));
    }

    private void spawnMobs(Player player) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 3; i++) {
                // Each of the three mobs picks one of the two types separately, by m_188499_.
                EntityType<?> mobType = this.f_19796_.m_188499_() ? EntityType.f_20501_ : EntityType.f_20479_;
                Entity mob = mobType.m_20615_(serverLevel);
                // If m_20615_ returns null, that mob is skipped and the message is still sent.
                if (mob != null) {
                    // The mob keeps the player's Y, with an offset of (r − 0.5) × 5 on X and Z;
                    // for example r = 0.2 gives −1.5.
                    mob.m_6034_(player.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 5,
                            player.m_20186_(),
                            player.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 5);
                    serverLevel.m_7967_(mob);
                }
            }
            player.m_213846_(Component.m_237113_("§2Трикстер призвал помощников!"));
        }
    }

    // Goal для действий
    class TricksterActionGoal extends Goal {
        private final TricksterEntity mob;
        private Player target;
        private int tickWait = 0;

        public TricksterActionGoal(TricksterEntity mob) {
            this.mob = mob;
            this.m_7021_(EnumSet.of(Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // The target is looked up again on every check. A player 10 to 15 blocks away starts
            // the wait but gets no trick until within 10 blocks.
            this.target = mob.m_9236_().m_45930_(mob, 15.0D);
            return target != null && mob.actionCooldown == 0 && mob.actionsDone < MAX_ACTIONS;
        }

        @Override
        public void m_8056_() {
            // Each start resets the wait to 20 m_8037_ calls before the first trick attempt.
            tickWait = 20; // через 1 секунду после приближения
        }

        @Override
        public void m_8037_() {
            if (tickWait > 0) {
                tickWait--;
                return;
            }
            // 100 is the squared distance, so the range is 10 blocks; performTrick's own cooldown
            // guard makes a repeat call right after a trick do nothing.
            if (target != null && mob.m_20280_(target) < 100) {
                mob.performTrick(target);
                this.m_8041_();
            }
        }
    }
}

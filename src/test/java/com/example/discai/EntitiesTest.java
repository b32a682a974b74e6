/*
 * Tests each custom entity on a freshly booted game, with the player and the respawn point moved
 * to x 1000, y 64. The helpers shift x by X so scenes use small local offsets. Others spawn
 * entities, reload them through NBT, turn the player toward an entity and count logged sounds.
 * Each test is a timed script of game ticks followed by checks on positions, blocks, effects,
 * messages, entity removal and rendering.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.entity.*;
import com.example.discai.items.ModItems;
import host.Launcher;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animation.RawAnimation;

class EntitiesTest {
    Launcher game;
    ServerPlayer p;
    ServerLevel level;

    @BeforeEach
    void boot() {
        game = Launcher.boot();
        p = game.player;
        level = p.m_284548_();
        move(0.5, 64, 0.5); // the scenes play out of the mob cleaner's reach (730 blocks around 0 0), which clears mobs every 18000 ticks
        // The respawn point is set at the shifted origin, so a player killed in a scene comes back
        // inside it.
        p.m_9158_(Level.f_46428_, at(0, 64, 0), 0, true, false);
        game.tick(1);
    }

    static final int X = 1000;

    /**
     * Only x is shifted: at(3, 63, 0) is (1003, 63, 0), while y and z stay absolute.
     */
    BlockPos at(int x, int y, int z) { return new BlockPos(X + x, y, z); }

    /**
     * Keeps the current yaw and resets pitch to 0.
     */
    void move(double x, double y, double z) { p.m_8999_(level, X + x, y, z, p.m_146908_(), 0); }

    <T extends Entity> T spawn(RegistryObject<EntityType<T>> type, double x, double y, double z) {
        // Creates the entity, places it at the shifted position with yaw and pitch 0 and adds it
        // to the level. The caller gets the live entity.
        T e = type.get().m_20615_(level);
        e.m_7678_(X + x, y, z, 0, 0);
        level.m_7967_(e);
        return e;
    }

    void look(float yaw) { p.m_146922_(yaw); p.m_146926_(0); } // 0 looks to +z, 90 to -x, -90 to +x, 180 to -z

    /**
     * atan2(dz, dx) gives the angle from +x. Subtracting 90 turns it into the yaw convention
     * above, and turn adds an offset, so 0 looks at the entity and 180 looks away. For example, an
     * entity straight along +x gives atan2(0, d) = 0, so yaw is -90, which looks to +x.
     */
    void face(Entity e, float turn) { look((float) Math.toDegrees(Math.atan2(e.m_20189_() - p.m_20189_(), e.m_20185_() - p.m_20185_())) - 90 + turn); }

    Block block(int x, int y, int z) { return level.m_8055_(at(x, y, z)).m_60734_(); }

    /**
     * The trailing space makes each count match a whole sound id, so a longer id that starts with
     * the same text is not counted.
     */
    long sounds(String id) { return level.soundLog.stream().filter(s -> s.startsWith(id + " ")).count(); }

    @Test
    void horrorFollowsUnwatchedFreezesWatchedAndUpCloseLeavesARedSignAndVanishes() {
        // The horror starts 24 blocks along +z from the player.
        HorrorEntity h = spawn(ModEntities.HORROR_ENTITY, 0.5, 64, 24.5);
        p.m_5706_(h);
        // The player's hit must leave its health at 40.
        assertEquals(40, h.m_21223_(), "cannot be hurt");
        // Yaw 180 looks to -z, away from the horror, so it is unwatched.
        look(180);
        game.tick(10);
        double z = h.m_20189_();
        // After 10 unwatched ticks it must have moved from z 24.5 to somewhere between 15.5 and
        // 21.
        assertTrue(z < 21 && z > 15.5, "follows while unwatched: " + z);
        look(0);
        game.tick(1); // the step already under way when it is seen
        z = h.m_20189_();
        game.tick(10);
        // After 10 more watched ticks its z must be unchanged within 1e-9.
        assertEquals(z, h.m_20189_(), 1e-9, "freezes while watched");
        assertFalse(h.m_213877_());

        // The player moves to 10 blocks short of the horror. One tick later, the horror must be
        // gone and a sign with a red, non-blank first line must stand on its block.
        move(0.5, 64, z - 10);
        game.tick(1);
        assertTrue(h.m_213877_());
        assertEquals(Blocks.f_50095_, level.m_8055_(h.m_20183_()).m_60734_(), "a sign where it stood");
        Component line = ((SignBlockEntity) level.m_7702_(h.m_20183_())).m_277142_().m_276945_(0, false);
        assertFalse(line.getString().isBlank());
        assertEquals(ChatFormatting.RED, line.m_7383_().color);
    }

    @Test
    void horrorHitsAnUnwatchingPlayerFor20WithPoisonEvery40Ticks() {
        // The player looks to +z while the horror is right behind at z -1.5, so it is adjacent and
        // unwatched.
        look(0);
        spawn(ModEntities.HORROR_ENTITY, 0.5, 64, -1.5);
        game.tick(1);
        // The first tick's hit kills. The next hit must come on tick 40 and not on tick 39, which
        // proves the 40-tick interval.
        assertEquals(1, deaths(), "20 damage kills a full-health player");
        assertTrue(p.m_21023_(MobEffects.f_19614_));
        game.tick(39);
        assertEquals(1, deaths());
        game.tick(1);
        assertEquals(2, deaths());
    }

    /**
     * Counts only messages that read exactly "Dev died".
     */
    long deaths() { return p.messages.stream().filter("Dev died"::equals).count(); }

    @Test
    void horrorDigsATunnelEvery200TicksARoomEvery600AndCorruptsTreesEvery1000() {
        HorrorEntity h = spawn(ModEntities.HORROR_ENTITY, 40.5, 50, 0.5); // underground, out of the player's range
        // The block under the horror's own spawn point must still be stone at tick 199 and air at
        // tick 200.
        game.tick(199);
        assertEquals(Blocks.f_50069_, block(40, 50, 0));
        game.tick(1);
        assertEquals(Blocks.f_50016_, block(40, 50, 0), "tunnel");
        // The room must open (43, 48, 3) at tick 600, offset (3, -2, 3) from the spawn block, and
        // not at tick 599.
        game.tick(399);
        assertEquals(Blocks.f_50069_, block(43, 48, 3));
        game.tick(1);
        assertEquals(Blocks.f_50016_, block(43, 48, 3), "room");
        // c is read after the room is dug. The two blocks placed at (2, 1, 2) and (2, 2, 2) from
        // it must be replaced by tick 1000.
        BlockPos c = h.m_20183_();
        level.m_46597_(c.m_7918_(2, 1, 2), Blocks.f_49999_.m_49966_());
        level.m_46597_(c.m_7918_(2, 2, 2), Blocks.f_50050_.m_49966_());
        game.tick(400);
        assertEquals(Blocks.f_50695_, level.m_8055_(c.m_7918_(2, 1, 2)).m_60734_());
        assertEquals(Blocks.f_50451_, level.m_8055_(c.m_7918_(2, 2, 2)).m_60734_());
    }

    @Test
    void fakePlayerTakesTheNameMirrorsMotionFreezesWhenWatchedAndGoesAfter200Ticks() {
        // The fake player starts 5 blocks along +x.
        FakePlayerEntity f = spawn(ModEntities.FAKE_PLAYER, 5.5, 64, 0.5);
        game.tick(9);
        // Turning away leaves it unwatched. Its x motion must then be 0.8 times the player's
        // current x motion, for example 0.24 when the player still moves at 0.3.
        face(f, 180);
        p.m_20256_(new Vec3(0.3, 0, 0));
        game.tick(1);
        assertFalse(f.m_21525_(), "its look, stroll and float goals run");
        assertEquals("Dev", f.m_7755_().getString());
        assertTrue(f.m_20184_().f_82479_ > 0);
        assertEquals(p.m_20184_().f_82479_ * 0.8, f.m_20184_().f_82479_, 1e-9);
        game.tick(9);
        // Once watched, its x motion must be exactly 0 despite the player's push.
        face(f, 0);
        p.m_20256_(new Vec3(0.3, 0, 0));
        game.tick(1);
        assertEquals(0, f.m_20184_().f_82479_);
        // By now 201 ticks have passed since the spawn (9 + 1 + 9 + 1 + 181), and the fake player
        // must have been removed.
        game.tick(181);
        assertTrue(f.m_213877_());
    }

    @Test
    void fakeVillagerLooksAtAndCopiesTheNearestPlayerAndMayTurnIntoAHorror() {
        // Yaw 37 is distinct from 90, the yaw that looks from the villager at +x back toward the
        // player, so copying the player's yaw and looking at the player can be told apart.
        look(37);
        boolean looked = false, named = false, turned = false, horror = false;
        FakeVillagerEntity v = null;
        // The outcomes are random, so villagers are respawned for up to 20000 ticks until all four
        // flags are set. A HorrorEntity at exactly the removed villager's position counts as the
        // villager turning, and it is discarded so it cannot affect later villagers.
        for (int t = 0; t < 20000 && !(looked && named && turned && horror); t++) {
            if (v == null || v.m_213877_()) {
                for (Entity e : level.entityList)
                    if (v != null && e instanceof HorrorEntity && e.m_20280_(v) == 0) { horror = true; e.m_146870_(); }
                v = spawn(ModEntities.FAKE_VILLAGER, 4.5, 64, 0.5);
            }
            game.tick(1);
            // With the villager on +x, a yaw of 90 means it looks at the player. A yaw of 37 means
            // it copied the player's yaw.
            looked |= v.m_146908_() == 90;
            named |= v.m_7755_().getString().equals("Dev");
            turned |= v.m_146908_() == 37;
        }
        assertTrue(looked && named && turned && horror, looked + " " + named + " " + turned + " " + horror);
    }

    @Test
    void dVillagerTurnsOnItsNamedPlayerWithin10AndKeepsThatThroughSaveAndLoad() {
        // At 15 blocks the villager must stay calm and have no target, even with its target name
        // set.
        DVillagerEntity d = spawn(ModEntities.D_VILLAGER, 15.5, 64, 0.5);
        d.setTargetName("Dev");
        game.tick(5);
        assertFalse(d.m_5912_());
        assertNull(d.m_5448_());
        // Once the player is 7 blocks away, within 10, it must turn aggressive on the player
        // within two ticks.
        move(7.5, 64, 0.5);
        game.tick(2);
        assertTrue(d.m_5912_());
        assertSame(p, d.m_5448_());
        // A fresh instance loaded from the saved tag must keep both the target name and the
        // aggression.
        DVillagerEntity copy = ModEntities.D_VILLAGER.get().m_20615_(level);
        copy.m_20258_(d.m_20240_(new CompoundTag()));
        assertEquals("Dev", copy.getTargetName());
        assertTrue(copy.m_5912_());
    }

    @Test
    void spiderTeleportsEvery100TicksToThePlayerWhoHitItEvenAfterSaveAndLoad() {
        // The spider starts 40 blocks away. The player hits it, then it is replaced by a copy
        // loaded from NBT, so the link to the player must survive saving.
        SpiderEntity s = spawn(ModEntities.SPIDER, 40.5, 64, 0.5);
        p.m_5706_(s);
        // The copy must stay more than 30 blocks away through tick 99 and be within 1 block at
        // tick 100.
        SpiderEntity copy = ModEntities.SPIDER.get().m_20615_(level);
        copy.m_20258_(s.m_20240_(new CompoundTag()));
        s.m_146870_();
        level.m_7967_(copy);
        game.tick(99);
        assertTrue(copy.m_20270_(p) > 30);
        game.tick(1);
        assertTrue(copy.m_20270_(p) < 1);
        // A client-side spider given the local client player must pick the spider_dev.png texture.
        SpiderEntity seen = ModEntities.SPIDER.get().m_20615_(Minecraft.m_91087_().f_91073_);
        seen.setTargetPlayer(Minecraft.m_91087_().f_91074_);
        assertEquals("discai:textures/entity/spider_dev.png", seen.getTexture().toString(), "the client finds its player too");
    }

    @Test
    void giantSquidHitWeakensAndPullsDownBreaks200BlocksSparingBedrockAndThePlayersFloorThenWaits() {
        // The player stands at y 201 on a 15 by 15 floor at y 200, which is 225 stone blocks
        // before one corner is replaced.
        move(0.5, 201, 0.5);
        // The corner at (-7, -7) is then replaced, which leaves 224 stone blocks.
        for (int x = -7; x <= 7; x++)
            for (int z = -7; z <= 7; z++) level.m_46597_(at(x, 200, z), Blocks.f_50069_.m_49966_());
        level.m_46597_(at(-7, 200, -7), Blocks.f_50752_.m_49966_());
        spawn(ModEntities.GIANT_SQUID, 3.5, 201, 0.5);
        game.tick(1);
        assertTrue(p.m_21023_(MobEffects.f_19597_) && p.m_21023_(MobEffects.f_19599_));
        assertTrue(p.m_20184_().f_82480_ <= -0.5);
        long stone = level.blocks.entrySet().stream().filter(e -> e.getKey().m_123342_() == 200 && e.getValue().m_60734_() == Blocks.f_50069_).count();
        // One hit must break exactly 200 stone blocks, leaving 24. The block under the player and
        // the replaced corner must survive.
        assertEquals(224 - 200, stone);
        assertEquals(Blocks.f_50069_, block(0, 200, 0));
        assertEquals(Blocks.f_50752_, block(-7, 200, -7));

        // After p.m_21219_() the effect must stay absent for 199 ticks and come back on tick 200.
        // Health is reset to 20 each tick so the player survives the wait.
        p.m_21219_();
        // Resetting health before each tick keeps a death from cutting the 200-tick timing short.
        for (int i = 0; i < 199; i++) { p.m_21153_(20); game.tick(1); }
        assertFalse(p.m_21023_(MobEffects.f_19597_));
        game.tick(1);
        assertTrue(p.m_21023_(MobEffects.f_19597_));
    }

    @Test
    void giantFigureBreaksPlantsAroundItsFeetEvery20TicksAndPlaysItsDeathSound() {
        GiantFigureEntity g = spawn(ModEntities.GIANT_FIGURE, 100.5, 64, 100.5); // out of the player's range
        // Fills the 24 cells of the 5 by 5 square around the figure, leaving out its own cell; the
        // plant kind depends on whether dx > 0.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                if (dx != 0 || dz != 0) level.m_46597_(at(100 + dx, 64, 100 + dz), (dx > 0 ? Blocks.f_50112_ : Blocks.f_50034_).m_49966_());
        game.tick(19);
        assertEquals(Blocks.f_50112_, block(102, 64, 100));
        game.tick(1);
        // All 24 cells must be air on tick 20, while at tick 19 they were still intact.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                if (dx != 0 || dz != 0) assertEquals(Blocks.f_50016_, block(100 + dx, 64, 100 + dz));
        // Killing the figure must log the wither death sound exactly once.
        g.m_6074_();
        assertEquals(1, sounds("minecraft:entity.wither.death"));
    }

    @Test
    void giantAlexWatchesItsTargetThenTurnsHostileWhenHitOrAfterItsCountdownBothKeptThroughSaveAndLoad() {
        // After 5 ticks, Giant Alex at +20 x must face yaw 90, toward the player, and have no
        // target.
        GiantAlexEntity a = spawn(ModEntities.GIANT_ALEX, 20.5, 64, 0.5);
        a.setTargetPlayer(p);
        game.tick(5);
        assertEquals(90, a.m_146908_(), 0.01);
        assertNull(a.m_5448_());
        // A hit must make the player its target on the next tick, and hostility must survive a
        // reload.
        p.m_5706_(a);
        game.tick(1);
        assertSame(p, a.m_5448_());
        a = reload(a);
        game.tick(1);
        assertSame(p, a.m_5448_(), "still hostile");
        a.m_146870_();

        // A second Giant Alex is reloaded after 6000 ticks. It must still have no target 5999
        // ticks later and target the player on the next tick, 12000 in total, so the countdown
        // survives saving.
        GiantAlexEntity b = spawn(ModEntities.GIANT_ALEX, 45.5, 64, 0.5);
        game.tick(6000);
        b = reload(b);
        game.tick(5999);
        assertNull(b.m_5448_());
        game.tick(1);
        assertSame(p, b.m_5448_());
    }

    <T extends Entity> T reload(T e) {
        // Builds a new entity of the same type from e's saved tag, discards e and adds the copy.
        // Callers must use the returned copy afterwards.
        @SuppressWarnings("unchecked") T copy = (T) e.m_6095_().m_20615_(level);
        copy.m_20258_(e.m_20240_(new CompoundTag()));
        e.m_146870_();
        level.m_7967_(copy);
        return copy;
    }

    /**
     * A cage is detected as any block in the level holding the default state of Blocks.f_50058_.
     */
    boolean glass() { return level.blocks.containsValue(Blocks.f_50058_.m_49966_()); }

    /**
     * Counts entities of the two vanilla types that a summoning trick adds.
     */
    long helpers() { return level.entityList.stream().filter(e -> e.m_6095_() == EntityType.f_20501_ || e.m_6095_() == EntityType.f_20479_).count(); }

    @Test
    void tricksterPlaysATrickEvery8SecondsAndVanishesAfterThreeOrTwoMinutesTakingItsCage() {
        Set<String> kinds = new HashSet<>();
        for (int n = 0; n < 30 && kinds.size() < 5; n++) { // tricks are chosen at random: run tricksters until all five were seen
            move(0.5, 64, 0.5);
            TricksterEntity tr = spawn(ModEntities.TRICKSTER, 3.5, 64, 0.5);
            // last starts at -1000 so the first trick passes the gap check.
            int tricks = 0, last = -1000, cage = -1, t = 0;
            for (; t < 2500 && !tr.m_213877_(); t++) {
                int seen = p.messages.size(), heard = level.soundLog.size();
                long mobs = helpers();
                Vec3 at = p.m_20182_();
                game.tick(1);
                for (String m : p.messages.subList(seen, p.messages.size())) {
                    // Only messages that mention the trickster count as tricks. Their first two
                    // characters, a colour code, name the trick kind.
                    if (!m.contains("Трикстер")) continue;
                    String kind = m.substring(0, 2);
                    kinds.add(kind);
                    tricks++;
                    // 160 ticks is 8 seconds at 20 ticks per second.
                    assertTrue(t - last >= 160, "8 s between tricks");
                    last = t;
                    // Each colour must come with its effect. §c brings a cage, unless the
                    // trickster is already gone. §6 brings an explosion sound, §8 a status effect,
                    // and §b a moved player. §2 brings exactly three more helper mobs.
                    switch (kind) {
                        case "§c" -> { cage = t; assertTrue(glass() || tr.m_213877_()); }
                        case "§6" -> assertTrue(level.soundLog.subList(heard, level.soundLog.size()).stream().anyMatch(x -> x.startsWith("minecraft:entity.generic.explode")));
                        case "§8" -> assertTrue(p.m_21023_(MobEffects.f_19610_));
                        case "§b" -> assertTrue(p.m_20238_(at) > 0);
                        case "§2" -> assertEquals(mobs + 3, helpers());
                        default -> fail(m);
                    }
                }
                // 100 ticks (5 s) after a cage trick, no cage block may remain.
                if (t == cage + 100) assertFalse(glass(), "cage gone after 5 s");
            }
            assertTrue(tr.m_213877_());
            // A trickster leaves after 3 tricks or at 2400 ticks (two minutes). Either way, the
            // cage must leave with it.
            assertTrue(tricks == 3 || t >= 2400, tricks + " tricks in " + t);
            assertFalse(glass());
        }
        assertEquals(5, kinds.size());
    }

    @Test
    void bolotnoeFromItsSpawnEggIsRenderedIdleThenWalksAndAttacksWhileSwinging() {
        ItemStack egg = new ItemStack(ModItems.BOLOTNOE_MOB_SPAWN_EGG.get());
        p.m_21008_(InteractionHand.MAIN_HAND, egg);
        // Using the egg on the top face of the block at local (3, 63, 0) spawns the mob at x
        // 1003.5, as the last entity added.
        p.f_8941_.m_7179_(p, level, egg, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(at(3, 63, 0)), Direction.UP, at(3, 63, 0), false));
        BolotnoeMobEntity b = assertInstanceOf(BolotnoeMobEntity.class, level.entityList.get(level.entityList.size() - 1));
        assertEquals(X + 3.5, b.m_20185_());
        Minecraft mc = Minecraft.m_91087_();
        // Before any tick, the move controller must show idle. Two ticks later it must show walk.
        mc.renderFrame();
        assertEquals("idle", anim(b, "moveController"));
        game.tick(2);
        mc.renderFrame();
        assertEquals("walk", anim(b, "moveController"));
        // Waits up to 40 ticks for a swing. While it lasts, the attack controller must play
        // attack, and the swing flag must still be set.
        for (int i = 0; i < 40 && !b.f_20911_; i++) game.tick(1);
        mc.renderFrame();
        assertEquals("attack", anim(b, "attackController"));
        assertTrue(b.f_20911_, "the swing stays the game's to end");
        // Once the swing ends, within 10 ticks, the attack controller must have no current
        // animation.
        for (int i = 0; i < 10 && b.f_20911_; i++) game.tick(1);
        mc.renderFrame();
        assertNull(anim(b, "attackController"), "played once per swing");
    }

    String anim(BolotnoeMobEntity b, String controller) {
        // Returns the name of the first stage of the controller's current animation, or null when
        // nothing plays.
        RawAnimation a = b.getAnimatableInstanceCache().<BolotnoeMobEntity>getManagerForId(b.m_19879_()).getAnimationControllers()
                .get(controller).currentAnimation();
        return a == null ? null : a.getAnimationStages().get(0).animationName();
    }

    @Test
    void phantomFaceLaughsOnItsFirstTickAndGoesAfter40() {
        // The laugh must be logged once on the first tick and never again. The face must still
        // exist after tick 39 and be removed on tick 40.
        PhantomFaceEntity f = spawn(ModEntities.PHANTOM_FACE, 2.5, 65, 0.5);
        game.tick(1);
        assertEquals(1, sounds("discai:phantom_face_laugh"));
        game.tick(38);
        assertFalse(f.m_213877_());
        game.tick(1);
        assertTrue(f.m_213877_());
        assertEquals(1, sounds("discai:phantom_face_laugh"));
    }

    @Test
    void everyEntityIsRenderedWithItsTexture() {
        // The types and textures lists are parallel. All 11 entities stand 3 blocks apart along x
        // at z 8, so a single frame must request each texture.
        List<RegistryObject<? extends EntityType<?>>> types = List.of(ModEntities.HORROR_ENTITY, ModEntities.FAKE_PLAYER,
                ModEntities.FAKE_VILLAGER, ModEntities.D_VILLAGER, ModEntities.SPIDER, ModEntities.GIANT_SQUID, ModEntities.GIANT_FIGURE,
                ModEntities.GIANT_ALEX, ModEntities.TRICKSTER, ModEntities.BOLOTNOE_MOB, ModEntities.PHANTOM_FACE);
        String[] textures = {"discai:textures/entity/horror.png", "minecraft:textures/entity/player/wide/steve.png",
                "discai:textures/entity/fake_villager.png", "discai:textures/entity/d_villager.png", "minecraft:textures/entity/spider/spider.png",
                "minecraft:textures/entity/squid/squid.png", "discai:textures/entity/player/corrupted_alex.png",
                "discai:textures/entity/player/giant_alex.png", "discai:textures/entity/trickster.png",
                "discai:textures/entity/bolotniy_mob.png", "discai:textures/entity/phantom_face.png"};
        for (int i = 0; i < types.size(); i++) {
            Entity e = types.get(i).get().m_20615_(level);
            e.m_6034_(X + 3 * i, 64, 8);
            level.m_7967_(e);
        }
        Minecraft mc = Minecraft.m_91087_();
        mc.renderFrame();
        // A request matches when it ends with the texture id in parentheses.
        for (String tex : textures)
            assertTrue(mc.lastBuffers.requested.stream().anyMatch(r -> r.endsWith("(" + tex + ")")), tex + " in " + mc.lastBuffers.requested);
    }
}

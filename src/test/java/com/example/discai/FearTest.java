/*
 * Exercises the fear mechanic in a freshly booted game for each test, by raising a player's fear
 * through the capability or by provoking it with spiders, discs and commands, then advancing ticks
 * and checking what the server and the client show. The shared helpers read fear on demand, tick
 * until a condition holds or a bound runs out, spawn entities at a fixed height, count entities by
 * class and render a client frame as searchable text. withConfig swaps a common config value only
 * for the length of a test body, so thresholds and timings can be forced without touching later
 * tests.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.block.ModBlocks;
import com.example.discai.capability.FearCapability;
import com.example.discai.config.ModConfig;
import com.example.discai.entity.ModEntities;
import com.example.discai.entity.SpiderEntity;
import com.example.discai.items.ModItems;
import com.example.discai.network.ChangeFearPacket;
import com.example.discai.network.ModMessages;
import com.mojang.blaze3d.systems.RenderSystem;
import host.Launcher;
import java.util.function.BooleanSupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.Test;

class FearTest {

    /**
     * Throws AssertionError instead of returning null when the player has no fear capability, so a
     * missing capability stops the test at the first read.
     */
    static FearCapability.IFear fear(Player p) {
        return p.getCapability(FearCapability.FEAR).orElseThrow(AssertionError::new);
    }

    /**
     * The condition is checked before each tick and the loop stops once it holds, so a condition
     * already true costs no tick; with bound 200 at most 200 ticks run, and the final assertion
     * names the bound if it still fails.
     */
    static void tickUntil(Launcher game, int bound, BooleanSupplier done) {
        for (int i = 0; i < bound && !done.getAsBoolean(); i++) game.tick(1);
        assertTrue(done.getAsBoolean(), "not within " + bound + " ticks");
    }

    /**
     * The height is always 64; only x and z come from the caller.
     */
    static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x, double z) {
        T e = type.m_20615_(level);
        e.m_6034_(x, 64, z);
        level.m_7967_(e);
        return e;
    }

    /**
     * Matches with isInstance, so subclasses of c are counted as well.
     */
    static long count(ServerLevel level, Class<?> c) {
        return level.entityList.stream().filter(c::isInstance).count();
    }

    /**
     * Calls renderFrame on each use and joins its drawn lines with newlines, so a single contains
     * check can search the whole frame.
     */
    static String frame() {
        return String.join("\n", Minecraft.m_91087_().renderFrame().drawn);
    }

    @Test
    void spiderNearbyRaisesFearAndItsHitAddsTen() {
        Launcher game = Launcher.boot();
        spawn(ModEntities.SPIDER.get(), game.player.m_284548_(), 9.5, 0.5);
        // The spider's presence alone must lift fear above zero but keep it below 1, a gradual
        // rise; once its attack leaves the player below maximum health, fear must have gone up by
        // at least 10.
        tickUntil(game, 200, () -> fear(game.player).getFear() > 0);
        assertTrue(fear(game.player).getFear() < 1);
        tickUntil(game, 400, () -> game.player.m_21223_() < game.player.m_21233_());
        assertTrue(fear(game.player).getFear() >= 10);
    }

    @Test
    void hudShowsFearAndTheRedVeilAbove75() {
        Launcher game = Launcher.boot();
        // 30 is below the veil threshold, so the frame must show the value and the bar but no
        // red_veil; 80 is above it.
        fear(game.player).setFear(30);
        game.tick(1);
        String f = frame();
        assertTrue(f.contains("Fear: 30"), f);
        assertTrue(f.contains("fill 30 14 60 19 ffff5555"), f);
        assertFalse(f.contains("red_veil"), f);
        fear(game.player).setFear(80);
        game.tick(1);
        f = frame();
        assertTrue(f.contains("Fear: 80") && f.contains("red_veil"), f); // the veil texture ships with the tests
        // Read after the frame at 80, the one that drew the veil.
        assertArrayEquals(new float[] {1, 1, 1, 1}, RenderSystem.m_157197_(), "no tint left on what is drawn next");
    }

    @Test
    void theHudShowsTheServersFearAfterEachChangeOfDimension() {
        Launcher game = Launcher.boot();
        fear(game.player).setFear(14);
        // Runs the command twice so both directions of travel are covered; after each, the client
        // player's fear must equal the server's and the HUD must show it formatted with %.0f, for
        // example 14.
        for (int i = 0; i < 2; i++) {
            game.command("/horrortp");
            float f = fear(game.player).getFear();
            assertEquals(f, fear(Minecraft.m_91087_().f_91074_).getFear());
            assertTrue(frame().contains(String.format("Fear: %.0f", f)));
        }
    }

    @Test
    void changeFearPacketFromTheClientAddsToTheSender() {
        Launcher game = Launcher.boot();
        fear(game.player).setFear(20);
        // The packet adds its amount to the sender instead of replacing it: 20 plus 7 gives 27 on
        // the server without a tick, while the client copy is checked only after one tick has
        // passed.
        ModMessages.sendToServer(new ChangeFearPacket(7));
        assertEquals(27, fear(game.player).getFear());
        game.tick(1);
        assertEquals(27, fear(Minecraft.m_91087_().f_91074_).getFear());
    }

    @Test
    void spidersTeleportNextToAPlayerAbove50() {
        Launcher game = Launcher.boot();
        SpiderEntity far = spawn(ModEntities.SPIDER.get(), game.player.m_284548_(), 30.5, 0.5);
        // At exactly 50 the spider stays more than 20 away after 101 ticks; at 51 it must come
        // within 8 in the next 100, so the rule is strictly above 50.
        fear(game.player).setFear(50);
        game.tick(101);
        assertTrue(far.m_20270_(game.player) > 20);
        fear(game.player).setFear(51);
        game.tick(100);
        assertTrue(far.m_20270_(game.player) < 8, "" + far.m_20270_(game.player));
    }

    /**
     * The old value is restored in finally, so a failing assertion inside r cannot leak the
     * setting into later tests; when two calls are nested, the inner one is restored first.
     */
    static <T> void withConfig(ForgeConfigSpec.ConfigValue<T> v, T value, Runnable r) {
        T old = v.get();
        v.set(value);
        try { r.run(); } finally { v.set(old); }
    }

    @Test
    void overworldScareAbove40ShowsOverlayAndSoundForItsDuration() {
        Launcher game = Launcher.boot();
        // An interval of 1 with chance 1.0 makes the scare roll happen and succeed on every tick,
        // so only the fear threshold decides.
        withConfig(ModConfig.COMMON.scareInOverworldIntervalTicks, 1, () ->
            withConfig(ModConfig.COMMON.scareInOverworldChance, 1.0, () -> {
                var sounds = Minecraft.m_91087_().m_91106_().played;
                sounds.clear();
                // 40 is not above the threshold: three ticks must draw no scare.png and play no
                // sound.
                fear(game.player).setFear(40);
                game.tick(3);
                assertFalse(frame().contains("scare.png"));
                assertTrue(sounds.isEmpty());
                fear(game.player).setFear(41);
                game.tick(1);
                // Fear drops to 0 right after the trigger, so the next 30 frames show the overlay
                // running its own duration rather than ending with the fear.
                fear(game.player).setFear(0);
                assertEquals("discai:scare", sounds.get(0));
                for (int i = 0; i < 30; i++) {
                    assertTrue(frame().contains("scare.png"), "frame " + i);
                    game.tick(1);
                }
                // Ten ticks after the 30 checked frames the overlay must be gone.
                game.tick(10);
                assertFalse(frame().contains("scare.png"));
            }));
    }

    @Test
    void lightningAboveThresholdStrikesPlayersUnderOpenSky() {
        Launcher game = Launcher.boot();
        ServerLevel level = game.player.m_284548_();
        // An interval of 1 checks for a strike every tick; 60 must bring none in three ticks.
        withConfig(ModConfig.COMMON.lightningInterval, 1, () -> {
            fear(game.player).setFear(60);
            game.tick(3);
            assertEquals(0, count(level, LightningBolt.class));
            fear(game.player).setFear(61);
            // At 61, a block set at (0, 70, 0) must still prevent any strike, and changing that
            // position back must give exactly one bolt within one tick.
            level.m_46597_(new BlockPos(0, 70, 0), Blocks.f_50069_.m_49966_());
            game.tick(3);
            assertEquals(0, count(level, LightningBolt.class));
            level.m_46597_(new BlockPos(0, 70, 0), Blocks.f_50016_.m_49966_());
            game.tick(1);
            assertEquals(1, count(level, LightningBolt.class));
        });
    }

    @Test
    void stormFrom80EndsWhenFearFalls() {
        Launcher game = Launcher.boot();
        // 79 is one below the start value, so two ticks bring no start message; 80 must start the
        // storm within 100 ticks, thunder the level and post the action-bar line, and falling to
        // 10 must end it within one tick.
        fear(game.player).setFear(79);
        game.tick(2);
        assertFalse(game.player.messages.contains("§4Thunderstorm begins!"));
        fear(game.player).setFear(80);
        game.tick(100);
        assertTrue(game.player.messages.contains("§4Thunderstorm begins!"));
        assertTrue(game.player.m_284548_().thundering);
        assertTrue(game.player.actionBar.contains("§8The darkness is gathering around..."));
        fear(game.player).setFear(10);
        game.tick(1);
        assertTrue(game.player.messages.contains("§aThunderstorm subsides..."));
    }

    @Test
    void spiderComesToANearbyVillagerAbove70() {
        Launcher game = Launcher.boot();
        ServerLevel level = game.player.m_284548_();
        // The test spawns no spider itself, so whichever spider tickUntil first finds came from
        // fear above 70, and at that tick it must be within 2 blocks of the villager.
        Entity villager = spawn(EntityType.f_20492_, level, 10.5, 10.5);
        fear(game.player).setFear(71);
        tickUntil(game, 2000, () -> count(level, SpiderEntity.class) > 0);
        assertTrue(level.entityList.stream().anyMatch(e -> e instanceof SpiderEntity && e.m_20270_(villager) < 2));
    }

    @Test
    void discOnTheJukeboxPlaysFrightensAndComesBack() {
        Launcher game = Launcher.boot();
        ServerLevel level = game.player.m_284548_();
        BlockPos pos = new BlockPos(2, 64, 0);
        level.m_46597_(pos, ModBlocks.CUSTOM_JUKEBOX.get().m_49966_());
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        // Reads the main hand at the moment the runnable runs, so swapping the held stack between
        // calls changes what is used on the jukebox.
        Runnable use = () -> game.player.f_8941_.m_7179_(game.player, level, game.player.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND, hit);

        // An ordinary item used on the jukebox must neither raise fear nor log any sound.
        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42398_));
        use.run();
        assertEquals(0, fear(game.player).getFear());
        assertTrue(level.soundLog.isEmpty());

        // With the disc, the first logged sound names it, an effect is applied, fear goes from 0
        // to 20 and the hand is left empty.
        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DISC_11_01.get()));
        use.run();
        assertTrue(level.soundLog.get(0).startsWith("discai:disc_11_01"));
        assertTrue(game.player.m_21023_(MobEffects.f_216964_));
        assertEquals(20, fear(game.player).getFear());
        assertTrue(game.player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        // A second jukebox one block up, used with an empty stack, must not hand the disc back,
        // which shows the disc stays in the first jukebox.
        BlockPos other = pos.m_7494_();
        level.m_46597_(other, ModBlocks.CUSTOM_JUKEBOX.get().m_49966_());
        game.player.f_8941_.m_7179_(game.player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(other), Direction.UP, other, false));
        assertFalse(java.util.Arrays.stream(game.player.m_150109_().items).anyMatch(s -> s.m_41720_() == ModItems.DISC_11_01.get()), "the other jukebox is empty");

        // Using the first jukebox again, with the hand now empty, returns the disc to the
        // inventory and sends a stop-sound packet to the player.
        use.run();
        assertTrue(java.util.Arrays.stream(game.player.m_150109_().items).anyMatch(s -> s.m_41720_() == ModItems.DISC_11_01.get()));
        assertTrue(game.player.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundStopSoundPacket));

        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DISC_11_01.get()));
        use.run();
        // After the disc goes back in, every inventory slot is filled with a stack of 64, so the
        // ejected disc has no room and must appear as an item entity in the level.
        java.util.Arrays.setAll(game.player.m_150109_().items, i -> new ItemStack(Items.f_42398_, 64));
        use.run();
        assertTrue(level.entityList.stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == ModItems.DISC_11_01.get()), "a full inventory lets it drop");
    }
}

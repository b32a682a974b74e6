/*
 * Exercises the horror dimension in a freshly booted game for each test: travel there and back by
 * portal block, the one-time placement of six structures on the surface, the changes the dimension
 * brings over many ticks, fake players bearing the player's name, and the two portals recorded at
 * setup. Helpers look the dimension's level up by its resource key and search a level's block map
 * or sound log. Long runs enter by command and switch to creative first, then loop with bounded
 * tick counts until each awaited change has been seen.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.block.ModBlocks;
import com.example.discai.capability.FearCapability;
import com.example.discai.entity.FakePlayerEntity;
import com.example.discai.entity.HorrorEntity;
import com.example.discai.world.HorrorWorldData;
import com.mojang.blaze3d.systems.RenderSystem;
import host.Launcher;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.kyrptonaught.customportalapi.api.CustomPortalBuilder;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class HorrorDimensionTest {
    /**
     * Used both to look up the dimension's level and to compare against the portal destinations.
     */
    static final ResourceLocation DIM = new ResourceLocation("discai", "horror_dimension");

    static ServerLevel horror(Launcher game) {
        return game.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, DIM));
    }

    /**
     * Counts the states in the level's block map whose block matches, so each position holding
     * that block counts once.
     */
    static long count(ServerLevel level, Block block) {
        return level.blocks.values().stream().filter(s -> s.m_60734_() == block).count();
    }

    @Test
    void aPortalBlockTakesThePlayerThereAndBackAfterItsCooldown() {
        Launcher game = Launcher.boot();
        ServerPlayer p = game.player;
        ServerLevel over = game.server.m_129783_(), horror = horror(game);
        // (5, 64, 5) is also where the player must land after the return trip.
        p.m_9158_(Level.f_46428_, new BlockPos(5, 64, 5), 0, true, false);
        over.m_46597_(p.m_20183_(), ModBlocks.HORROR_PORTAL.get().m_49966_());
        game.tick(1);
        assertSame(horror, p.m_9236_());
        // Arrival is expected at (0, 59, 0) with solid ground directly below.
        assertEquals(new BlockPos(0, 59, 0), p.m_20183_());
        assertTrue(horror.m_8055_(p.m_20183_().m_7495_()).m_280296_(), "stands on solid ground");

        horror.m_46597_(p.m_20183_(), ModBlocks.HORROR_PORTAL.get().m_49966_());
        // Five ticks on a new portal block must not send the player back; by fifteen ticks the
        // cooldown has passed and the player is in the overworld.
        game.tick(5);
        assertSame(horror, p.m_9236_(), "on portal cooldown");
        game.tick(10);
        assertSame(over, p.m_9236_());
        assertEquals(new BlockPos(5, 64, 5), p.m_20183_(), "back at the respawn position");
    }

    @Test
    void enteringByThePortalAfterAWhilePlacesTheSixStructuresOnceOnTheSurface() {
        Launcher game = Launcher.boot();
        ServerPlayer p = game.player;
        ServerLevel over = game.server.m_129783_(), horror = horror(game);
        game.tick(100); // a while in the world before going in
        over.m_46597_(p.m_20183_(), ModBlocks.HORROR_PORTAL.get().m_49966_());
        game.tick(2);
        assertSame(horror, p.m_9236_());
        // The key set of the recorded structure data must equal exactly these six names.
        Set<String> six = Set.of("ruin_1", "ruin_2", "discaibridge", "discairoom1", "discairoom2", "discaitower");
        assertEquals(six, HorrorWorldData.get(horror).getStructuresData().m_128431_());
        Map<BlockPos, BlockState> placed = new HashMap<>(horror.blocks);
        // The block count must equal the sum of the six templates' block counts, so nothing
        // besides the structures was placed.
        assertEquals(six.stream().mapToInt(s -> horror.m_215082_().m_230359_(new ResourceLocation("discai", s)).blocks.size()).sum(), placed.size());
        assertTrue(placed.keySet().stream().allMatch(b -> b.m_123342_() > 58), "all above the netherrack");
        for (Block b : new Block[] {Blocks.f_50197_, Blocks.f_50730_, Blocks.f_50655_, Blocks.f_50141_}) assertTrue(placed.containsValue(b.m_49966_()), b.toString());

        // After leaving and entering a second time, the whole block map must still equal the
        // snapshot, so placement is remembered rather than repeated.
        game.command("/horrortp"); // leave
        over.m_46597_(p.m_20183_(), ModBlocks.HORROR_PORTAL.get().m_49966_());
        game.tick(12); // past the portal's cooldown
        assertSame(horror, p.m_9236_(), "entered again");
        assertEquals(placed, horror.blocks, "none placed twice");
    }

    static ServerLevel enterInCreative(Launcher game) {
        game.command("/horrortp");
        game.player.f_8941_.m_143473_(GameType.CREATIVE); // the shadow's blows would kill
        return horror(game);
    }

    @Test
    void theHorrorDimensionClosesInAsTicksPass() {
        Launcher game = Launcher.boot();
        ServerPlayer p = game.player;
        ServerLevel horror = enterInCreative(game);
        game.tick(1);
        long ruins = count(horror, Blocks.f_50197_); // only the ruins are of nether bricks

        BlockPos head = p.m_20183_().m_7494_();
        boolean shadow = false;
        // Runs until three changes have been seen, capped at 40000 ticks: a shadow on any tick,
        // more ruin blocks than after the first tick, and a sign at the block above the player;
        // shadow stays true once a single tick has seen one.
        for (int i = 0; i < 40000 && !(shadow && count(horror, Blocks.f_50197_) > ruins && horror.m_7702_(head) instanceof SignBlockEntity); i++) {
            game.tick(1);
            shadow |= horror.entityList.stream().anyMatch(e -> e instanceof HorrorEntity);
        }
        assertTrue(shadow, "a shadow spawned");
        assertTrue(sound(horror, "ambient.cave"));
        assertTrue(count(horror, Blocks.f_50197_) > ruins, "ruins rose");
        assertEquals(1, count(horror, Blocks.f_50141_), "the tower (topped with glowstone) stands once");
        assertFalse(((SignBlockEntity) horror.m_7702_(head)).m_277142_().m_276945_(0, false).getString().isEmpty());
        assertTrue(p.m_21023_(MobEffects.f_216964_) && p.m_21023_(MobEffects.f_19597_), "darkness and slowness");
        assertTrue(p.getCapability(FearCapability.FEAR).orElse(null).getFear() > 0, "fear rose");

        // The fog values are read after a frame rendered while the player is in the dimension:
        // start 0.5, end 20.
        Minecraft.m_91087_().renderFrame();
        assertEquals(0.5F, RenderSystem.fogStart);
        assertEquals(20F, RenderSystem.fogEnd);
    }

    @Test
    void everyFourHundredthTickAFakePlayerBearingTheirNameMayWalkAndBreathe() {
        Launcher game = Launcher.boot();
        ServerPlayer p = game.player;
        ServerLevel horror = enterInCreative(game);
        boolean fake = false;
        // Stops once a fake player carrying the player's name has been seen and a breath sound has
        // been logged, or after 2000 ticks.
        for (int i = 0; i < 2000 && !(fake && sound(horror, "entity.player.breath")); i++) {
            p.f_19797_ = 399; // each tick is a 400th, so the 3% and 15% rolls come every tick
            game.tick(1);
            fake |= horror.entityList.stream().anyMatch(e -> e instanceof FakePlayerEntity f && f.m_7755_().getString().equals("Dev"));
        }
        assertTrue(fake, "a fake player walked");
        assertTrue(sound(horror, "entity.player.breath"), "a fake player breathed");
    }

    /**
     * An entry matches only as the minecraft namespace, the id and a trailing space, so an id that
     * merely begins with the given one does not count.
     */
    static boolean sound(ServerLevel level, String id) {
        return level.soundLog.stream().anyMatch(s -> s.startsWith("minecraft:" + id + " "));
    }

    @Test
    void theCommonSetupRecordsAPortalThereAndOneBack() {
        Launcher.boot();
        // Exactly two portals must be recorded, in order: the first leads from its frame to the
        // dimension and lights only in the overworld, the second leads back to the overworld and
        // ignites only in the dimension; both share the lighter item and the tint.
        assertEquals(2, CustomPortalBuilder.REGISTERED.size());
        CustomPortalBuilder there = CustomPortalBuilder.REGISTERED.get(0), back = CustomPortalBuilder.REGISTERED.get(1);
        assertSame(Blocks.f_50080_, there.frameBlock);
        assertSame(Items.f_42409_, there.lighterItem);
        assertEquals(DIM, there.destination);
        assertEquals(0x500064, there.tint);
        assertTrue(there.onlyLightInOverworld);
        assertSame(Blocks.f_50197_, back.frameBlock);
        assertSame(Items.f_42409_, back.lighterItem);
        assertEquals(new ResourceLocation("minecraft", "overworld"), back.destination);
        assertEquals(0x500064, back.tint);
        assertEquals(DIM, back.returnDimension);
        assertTrue(back.onlyIgniteInReturnDimension);
    }
}

/*
 * Checks the world events the discai mod fires around the player: chest and cave scares, torches
 * below given heights, surface doors, crosses and graves, a seeded crater, tree distortion,
 * tunnels and mineshaft cavities. Each test first calls boot, which fills the game and level
 * fields and clears the played sounds, and then places blocks, moves the player and ticks. with
 * forces a ModConfig chance for one run, placed lists the stored positions of a block type, and
 * most assertions read that list. cave and use build the room the player stands in and the block
 * uses the events react to.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.config.ModConfig;
import com.example.discai.entity.HorrorEntity;
import com.example.discai.entity.SpiderEntity;
import com.example.discai.world.MineshaftWorldData;
import com.example.discai.world.RandomDoorSpawner;
import host.Launcher;
import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import org.junit.jupiter.api.Test;

class WorldEventsTest {
    Launcher game;
    ServerLevel level;

    /**
     * Clearing the played-sound list on top of booting means any sound found later was played
     * during this test.
     */
    void boot() {
        game = Launcher.boot();
        level = game.server.m_129783_();
        Minecraft.m_91087_().m_91106_().played.clear();
    }

    /**
     * Sets the value for the run and restores the old one in finally, so a failing assertion
     * inside cannot leave a chance of 1.0 behind for other tests; calls can be nested to set two
     * values.
     */
    static <T> void with(ConfigValue<T> v, T val, Runnable r) {
        T old = v.get();
        v.set(val);
        try { r.run(); } finally { v.set(old); }
    }

    boolean is(BlockPos p, Block b) { return level.m_8055_(p).m_60713_(b); }

    /**
     * Only positions that are keys of level.blocks are scanned, so a block counts only where
     * something has stored it.
     */
    List<BlockPos> placed(Block b) { return level.blocks.keySet().stream().filter(p -> is(p, b)).toList(); }

    /**
     * The condition is checked before each tick and once more after max ticks, where the assertion
     * fails.
     */
    void tickUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) game.tick(1);
        assertTrue(done.getAsBoolean(), "not within " + max + " ticks");
    }

    // an air room 3 high (x, z within r) below the surface, the player standing in it facing south
    void cave(int x, int y, int z, int r) {
        // With r = 8 the room covers 17 × 17 × 3 = 867 positions from y to y + 2, and the player
        // is placed at its middle at height y.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(x - r, y, z - r), new BlockPos(x + r, y + 2, z + r))) level.m_46597_(p, Blocks.f_50016_.m_49966_());
        game.player.m_6021_(x + 0.5, y, z + 0.5);
    }

    /**
     * Hands the stack to m_7179_ with a BlockHitResult on Direction.UP of p, as a use on that
     * block.
     */
    void use(BlockPos p, ItemStack stack) {
        game.player.f_8941_.m_7179_(game.player, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(p), Direction.UP, p, false));
    }

    @Test
    void openingAChestBringsAHiddenHorrorBehindWithRedTorchesAndAScare() {
        boot();
        BlockPos chest = new BlockPos(0, 64, 2);
        level.m_46597_(chest, Blocks.f_50087_.m_49966_());
        // Both the horror chance and the scare chance are forced to 1.0, so one use of the chest
        // triggers both.
        with(ModConfig.COMMON.chestOpenHorrorChance, 1.0, () -> with(ModConfig.COMMON.chestOpenScareChance, 1.0, () -> use(chest, ItemStack.f_41583_)));
        HorrorEntity horror = (HorrorEntity) level.entityList.stream().filter(e -> e instanceof HorrorEntity).findFirst().orElseThrow();
        assertTrue(horror.m_20145_());
        assertEquals(new BlockPos(0, 64, -4), horror.m_20183_()); // the player faces +z
        List<BlockPos> torches = placed(Blocks.f_50174_);
        assertFalse(torches.isEmpty());
        // Every placed torch must lie at y 64 and within 3 of the horror on both x and z; z + 4
        // measures from the horror's z of -4.
        torches.forEach(t -> assertTrue(t.m_123342_() == 64 && Math.abs(t.m_123341_()) <= 3 && Math.abs(t.m_123343_() + 4) <= 3, t.toString()));
        Minecraft mc = Minecraft.m_91087_();
        assertTrue(mc.m_91106_().played.contains("discai:scare"));
        assertTrue(mc.renderFrame().drawn.stream().anyMatch(l -> l.startsWith("blit discai:textures/gui/scare.png")));
        // The horror must still be there after 59 ticks and be gone after the 60th.
        game.tick(59);
        assertFalse(horror.m_213877_());
        game.tick(1);
        assertTrue(horror.m_213877_());
    }

    @Test
    void caveEventsComeBelowFiftyWithoutSky() {
        boot();
        cave(0, 45, 0, 8);
        // An air strip at y 50, x -2 to 0 and z -2 to 2, is the only open space at that height, so
        // each f_49994_ found afterwards must sit at y 50 with x at most 0.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-2, 50, -2), new BlockPos(0, 50, 2))) level.m_46597_(p, Blocks.f_50016_.m_49966_());
        BlockPos chest = new BlockPos(1, 50, 0); // in the rock the drops start from
        level.m_46597_(chest, Blocks.f_50087_.m_49966_());
        Set<String> seen = new HashSet<>();
        List<String> played = Minecraft.m_91087_().m_91106_().played;
        // Waits up to 40,000 ticks for all four kinds: a spider once its message has been sent,
        // any placed f_49994_, the whisper message and the scare sound; each spider counted gets
        // m_146870_.
        tickUntil(40000, () -> {
            for (var e : level.entityList) if (e instanceof SpiderEntity && game.player.messages.contains("§cSpiders emerge from the darkness!")) { seen.add("spiders"); e.m_146870_(); }
            if (!placed(Blocks.f_49994_).isEmpty()) seen.add("blocks");
            if (game.player.messages.contains("§8[whisper] ...run...")) seen.add("whisper");
            if (played.contains("discai:scare")) seen.add("scare");
            return seen.size() == 4;
        });
        placed(Blocks.f_49994_).forEach(p -> assertTrue(p.m_123342_() == 50 && p.m_123341_() <= 0, p.toString())); // only into air
        assertTrue(is(chest, Blocks.f_50087_));
        assertTrue(placed(Blocks.f_50174_).isEmpty()); // red torches only below 40
    }

    @Test
    void redTorchesAppearNearAPlayerBelowFortyWithoutSky() {
        boot();
        game.player.f_8941_.m_143473_(GameType.CREATIVE); // no cave spiders
        // A 7 × 7 room at y 30, which is why the torch check allows 3 blocks either way on x and
        // z.
        cave(0, 30, 0, 3);
        tickUntil(20000, () -> !placed(Blocks.f_50174_).isEmpty());
        BlockPos t = placed(Blocks.f_50174_).get(0);
        assertTrue(Math.abs(t.m_123341_()) <= 3 && Math.abs(t.m_123343_()) <= 3 && t.m_123342_() == 30, t.toString());
    }

    @Test
    void aLoadedChunkQueuesADoorOnTheSurfaceAndBreakingItForgetsIt() {
        boot();
        // Doors are matched by equal state, so only a lower half with every other property at its
        // default counts.
        BlockState lower = Blocks.f_50154_.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER);
        List<BlockPos> doors = new ArrayList<>();
        // The player moves to x 1000.5, and only lower halves past x 900 are collected, within 30
        // ticks at a chance of 1.0.
        game.player.m_6021_(1000.5, 64, 0.5);
        with(ModConfig.COMMON.randomDoorSpawnChance, 1.0, () -> tickUntil(30, () -> {
            level.blocks.forEach((p, s) -> { if (p.m_123341_() > 900 && s == lower) doors.add(p); });
            return !doors.isEmpty();
        }));
        BlockPos door = doors.get(0);
        assertEquals(64, door.m_123342_());
        assertEquals(Blocks.f_50154_.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), level.m_8055_(door.m_7494_()));
        // Breaking the upper half above the door must make isModDoor false for the lower position
        // as well.
        assertTrue(RandomDoorSpawner.isModDoor(door));
        game.player.f_8941_.m_9280_(door.m_7494_());
        assertFalse(RandomDoorSpawner.isModDoor(door));
        game.tick(30); // the other chunks' doors, so none is left queued
    }

    /**
     * Looks for an f_50132_ block that has the same block two above and on both m_122024_ and
     * m_122029_ of the block above; for a grave the block below must be f_50493_ with f_50112_ at
     * m_122012_, otherwise f_50440_ and no f_50112_ there.
     */
    boolean cross(boolean grave) {
        return placed(Blocks.f_50132_).stream().anyMatch(p -> is(p.m_6630_(2), Blocks.f_50132_) && is(p.m_7494_().m_122024_(), Blocks.f_50132_)
                && is(p.m_7494_().m_122029_(), Blocks.f_50132_) && is(p.m_7495_(), grave ? Blocks.f_50493_ : Blocks.f_50440_) && grave == is(p.m_122012_(), Blocks.f_50112_));
    }

    @Test
    void chunkLoadsBuildCrossesAndGravesAndCarveACrater() {
        boot();
        int[] far = {0};
        // Each try moves the player 1000 blocks further on x (1000.5, 2000.5 and so on) until both
        // a plain cross and a grave are found, within 500 moves.
        tickUntil(500, () -> {
            game.player.m_6021_(++far[0] * 1000 + 0.5, 64, 0.5);
            return cross(false) && cross(true);
        });
        // this seed's random draws 0 and 0 from CraterGenerator's two 1-in-2000 rolls at a chunk loaded at boot
        System.setProperty("discai.seed", "5850391185719");
        try { boot(); } finally { System.clearProperty("discai.seed"); }
        // After the seeded boot, more than 100,000 stored positions must hold f_50016_ and more
        // than 1,000 must hold f_50450_, every one of those between y 35 and 55.
        assertTrue(placed(Blocks.f_50016_).size() > 100000);
        assertTrue(placed(Blocks.f_50450_).size() > 1000);
        assertTrue(placed(Blocks.f_50450_).stream().allMatch(p -> p.m_123342_() >= 35 && p.m_123342_() <= 55));
    }

    /**
     * Places the sapling and calls growTree on it at once with the level's random.
     */
    void grow(BlockPos p) {
        level.m_46597_(p, Blocks.f_50746_.m_49966_());
        ((SaplingBlock) Blocks.f_50746_).growTree(level.m_8055_(p), level, p, level.f_46441_);
    }

    @Test
    void aSaplingGrowingIntoATreeMayTurnTheNearestTreeToNetherrackAndObsidian() {
        boot();
        // The saplings stand at x 2000 + 12i for i from 0 to 39, all on z 0.
        for (int i = 0; i < 40; i++) grow(new BlockPos(2000 + 12 * i, 64, 0)); // 12 apart, out of each other's reach
        game.tick(1); // the distortion waits for the tree to stand
        List<BlockPos> odd = new ArrayList<>(placed(Blocks.f_50134_));
        odd.addAll(placed(Blocks.f_50080_));
        // Positions below x 1990 are dropped, so blocks outside this row of trees do not count.
        odd.removeIf(p -> p.m_123341_() < 1990);
        // A sapling at 2000 + 12i gives x - 1994 = 6 + 12i, whose remainder by 12 less 6 is 0, so
        // only x within 2 of a sapling passes; for example x = 2014 gives 20 % 12 - 6 = 2.
        odd.forEach(p -> assertTrue(Math.abs((p.m_123341_() - 1994) % 12 - 6) <= 2 && Math.abs(p.m_123343_()) <= 2 && p.m_123342_() >= 64 && p.m_123342_() <= 69, p.toString()));
        // Dividing x - 1994 by 12 maps x 1998 to 2002 to tree 0 and 2010 to 2014 to tree 1, so
        // distinct results count the distorted trees, which must be at least one and fewer than
        // all 40.
        long trees = odd.stream().map(p -> (p.m_123341_() - 1994) / 12).distinct().count();
        assertTrue(trees >= 1 && trees < 40, trees + " distorted trees");
    }

    @Test
    void breakingACaveBlockBetweenMinus52AndMinus40OpensATunnelTheWayThePlayerFaces() {
        boot();
        // The room fills y -41 to -39 and x and z -1 to 1, so the block broken at 0, -41, 2 is
        // rock just past its +z edge.
        cave(0, -41, 0, 1);
        String msg = "§cThe ground is slipping away from under my feet!";
        with(ModConfig.COMMON.tunnelSpawnChance, 1.0, () -> {
            game.player.f_8941_.m_9280_(new BlockPos(0, -38, 0)); // above -40: nothing
            assertFalse(game.player.messages.contains(msg));
            game.player.f_8941_.m_9280_(new BlockPos(0, -41, 2));
        });
        assertTrue(game.player.messages.contains(msg));
        // The tunnel runs along +z at y -40 from z 1 to 22, and m_46859_ must hold at each step.
        for (int z = 1; z <= 22; z++) assertTrue(level.m_46859_(new BlockPos(0, -40, z)), "tunnel " + z);
        assertTrue(is(new BlockPos(0, -39, 21), Blocks.f_50174_));
        placed(Blocks.f_50174_).forEach(p -> assertTrue(Math.abs(p.m_123341_()) <= 1 && p.m_123343_() >= 1 && p.m_123343_() <= 22 && p.m_123342_() >= -40, p.toString()));
        // At z 23 a pit drops from -41 to -60, 20 positions, and m_46859_ no longer holds at -61;
        // at z 40 it does not hold either, so the tunnel stops before that point.
        for (int y = -60; y <= -41; y++) assertTrue(level.m_46859_(new BlockPos(0, y, 23)), "pit " + y);
        assertFalse(level.m_46859_(new BlockPos(0, -61, 23))); // the configured depth, 20
        assertFalse(level.m_46859_(new BlockPos(0, -41, 40)));
    }

    @Test
    void aPlacedBlockCarvesTheNextStructureCavity48BlocksApartUpToTheLast() {
        boot();
        ItemStack stone = new ItemStack(new BlockItem(Blocks.f_50069_, new Item.Properties()), 64);
        // The first stone, placed at 0, 63, 2, carves structure 1, which opens 0, -25, 2 and puts
        // a torch at -5, -28, -3.
        use(new BlockPos(0, 63, 2), stone);
        MineshaftWorldData data = MineshaftWorldData.get(level);
        assertEquals(1, data.getGeneratedCount());
        assertTrue(data.hasStructure("mine_netherrack_obsidian_1"));
        assertTrue(level.m_46859_(new BlockPos(0, -25, 2)));
        assertTrue(is(new BlockPos(-5, -28, -3), Blocks.f_50174_));
        // A second stone only 3 blocks along x adds no structure, being less than 48 apart from
        // the first.
        use(new BlockPos(3, 63, 2), stone);
        assertEquals(1, data.getGeneratedCount());
        // The three uses at x 60, 120 and 180 bring the count only to 3: one cavity opens at x 120
        // and none at x 180, so the third structure is the last.
        for (int x = 60; x <= 180; x += 60) use(new BlockPos(x, 63, 2), stone);
        assertEquals(3, data.getGeneratedCount());
        assertTrue(data.hasStructure("mine_netherrack_obsidian_3"));
        assertTrue(level.m_46859_(new BlockPos(120, -25, 2)));
        assertFalse(level.m_46859_(new BlockPos(180, -25, 2)));
    }
}

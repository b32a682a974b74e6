/*
 * Drives the discai server events by spawning entities, placing blocks and ticking a freshly
 * booted game, then reads the results from the level's entityList, block states, messages and loot
 * tables. spawn, all, sign, horror and tickUntil are the shared helpers, and all leaves out
 * entities for which m_213877_ is true, so replaced villagers drop out of counts. The cleaner test
 * reaches CleanupHandler's private static RANDOM and tickCounter by reflection, and the seed test
 * sets discai.seed around a boot. Static fields and system properties outlive a single boot in the
 * same JVM, so these tests reseed or clear what they change.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.client.KeyInputHandler;
import com.example.discai.entity.*;
import com.example.discai.items.ModItems;
import com.example.mobcleaner.CleanupHandler;
import com.mojang.blaze3d.systems.RenderSystem;
import host.Launcher;
import java.lang.reflect.Field;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.*;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import org.junit.jupiter.api.Test;

class VillageAndServerEventsTest {

    /**
     * Creates the entity, moves it to x, 64, z and adds it, so anything reacting to the join sees
     * that spot; the returned entity may already have been replaced, as the far-spawn test checks.
     */
    static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T e = type.m_20615_(level);
        e.m_6034_(x, 64, z);
        level.m_7967_(e);
        return e;
    }

    /**
     * Skipping entities with m_213877_ set keeps a villager that was replaced on joining out of
     * the count, which the expected totals of 59 and 40 rely on.
     */
    static <T> List<T> all(ServerLevel level, Class<T> c) {
        return level.entityList.stream().filter(e -> c.isInstance(e) && !e.m_213877_()).map(c::cast).toList();
    }

    static String sign(ServerLevel level, BlockPos pos) {
        return level.m_7702_(pos) instanceof SignBlockEntity s ? s.m_277142_().m_276945_(0, false).getString() : null;
    }

    /**
     * Looks up the server level for the discai:horror_dimension key under Registries.f_256858_.
     */
    static ServerLevel horror(Launcher game) {
        return game.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("discai", "horror_dimension")));
    }

    /**
     * Checks done before each tick and fails once bound ticks have run without it, so done must
     * turn true within bound ticks; a condition that is already true runs no tick.
     */
    static void tickUntil(Launcher game, int bound, java.util.function.BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < bound, "not within " + bound + " ticks");
            game.tick(1);
        }
    }

    @Test
    void oneOfAGroupOfVillagersBornAwayFromPlayersBecomesADVillager() {
        Launcher game = Launcher.boot();
        ServerLevel level = game.player.m_284548_();
        // Sixty villagers on a 10 by 6 grid: i % 10 gives x 3000.5 to 3009.5 and i / 10, which is
        // integer division, gives z 0.5 to 5.5; exactly one must become a DVillagerEntity and the
        // other 59 must stay villagers.
        for (int i = 0; i < 60; i++) spawn(level, EntityType.f_20492_, 3000.5 + i % 10, 0.5 + i / 10);
        assertEquals(1, all(level, DVillagerEntity.class).size());
        assertEquals(59, all(level, Villager.class).size());
    }

    @Test
    void aVillageIsCorruptedStageByStage() {
        Launcher game = Launcher.boot();
        ServerLevel level = game.player.m_284548_();
        Villager first = spawn(level, EntityType.f_20492_, 5.3, 5.5);
        spawn(level, EntityType.f_20492_, 5.7, 5.5); // three stay when the first is replaced
        spawn(level, EntityType.f_20492_, 8.5, 5.5);
        spawn(level, EntityType.f_20492_, 8.5, 8.5);
        BlockPos planks = new BlockPos(2, 64, 9), cobble = new BlockPos(12, 63, 5), top = new BlockPos(5, 65, 5);
        level.m_46597_(planks, Blocks.f_50705_.m_49966_());
        level.m_46597_(cobble, Blocks.f_50652_.m_49966_());

        // With the post-increment, calls one to ten use offset 0; the eleventh sees t[0] at 10,
        // fails the test, raises it to 11 and moves by 11 % 3 = 2, after which the offsets run 0,
        // 1, 2 repeating.
        int[] t = {0}; // after ten ticks the first villager walks about; the village keeps the centre it was first seen at
        tickUntil(game, 120, () -> { first.m_6034_(5.3 + (t[0]++ < 10 ? 0 : t[0] % 3), 64, 5.5); return sign(level, top) != null; });
        assertEquals("i see you", sign(level, top));
        // The stages must come in order and within their bounds: the sign within 120 ticks, then
        // the first villager removed within 110, with a FakeVillagerEntity at the same x.
        tickUntil(game, 110, first::m_213877_);
        FakeVillagerEntity fake = all(level, FakeVillagerEntity.class).get(0);
        assertEquals(first.m_20185_(), fake.m_20185_(), 1e-6);
        // Next a HorrorEntity must appear within 200 ticks, by which time both placed blocks have
        // changed, and within 110 more ticks no Villager may be left.
        tickUntil(game, 200, () -> !all(level, HorrorEntity.class).isEmpty());
        assertSame(Blocks.f_50655_, level.m_8055_(planks).m_60734_());
        assertSame(Blocks.f_50134_, level.m_8055_(cobble).m_60734_());
        tickUntil(game, 110, () -> all(level, Villager.class).isEmpty());
    }

    @Test
    void aVillagerJoiningFarFromPlayersMayBecomeADVillager() {
        Launcher game = Launcher.boot();
        ServerLevel level = game.player.m_284548_();
        // Forty villagers joining at 10.5, 10.5 must all stay villagers, which sets the negative
        // case before the far spawns.
        for (int i = 0; i < 40; i++) spawn(level, EntityType.f_20492_, 10.5, 10.5);
        assertEquals(40, all(level, Villager.class).size());
        assertTrue(all(level, DVillagerEntity.class).isEmpty());

        boolean visible = false, invisible = false;
        // Each round spawns one villager at x = 100.5 × i, from 100.5 for i = 1 up to 40099.5 for
        // i = 399, and stops once both kinds of DVillagerEntity have been seen.
        for (int i = 1; i < 400 && !(visible && invisible); i++) {
            Villager v = spawn(level, EntityType.f_20492_, 100.5 * i, 0.5);
            for (DVillagerEntity d : all(level, DVillagerEntity.class)) {
                // A replacement is matched to its villager by identical x, which works because
                // each far villager gets its own x; the matched villager must be m_213877_ and
                // absent from entityList.
                if (d.m_20185_() != v.m_20185_()) continue;
                assertTrue(v.m_213877_());
                assertFalse(level.entityList.contains(v), "not added");
                // The m_20145_ flag splits replacements into two kinds, and at least one of each
                // must turn up within the 399 spawns.
                if (d.m_20145_()) invisible = true; else visible = true;
            }
        }
        assertTrue(visible && invisible);
    }

    @Test
    void onlyTheSecretSeedBringsGiantAlexWatchingThePlayer() {
        // Without the property no GiantAlexEntity exists after boot; the property is cleared in
        // finally, so a failing boot cannot leave the seed set for later boots.
        assertTrue(all(Launcher.boot().server.m_129783_(), GiantAlexEntity.class).isEmpty());
        System.setProperty("discai.seed", "7778749381209293789");
        Launcher game;
        try { game = Launcher.boot(); } finally { System.clearProperty("discai.seed"); }
        GiantAlexEntity alex = all(game.server.m_129783_(), GiantAlexEntity.class).get(0);
        double dx = game.player.m_20185_() - alex.m_20185_(), dz = game.player.m_20189_() - alex.m_20189_();
        // Only horizontal distance counts, compared squared: dx² + dz² under 1600 means within 40
        // blocks.
        assertTrue(dx * dx + dz * dz < 40 * 40);
        game.tick(20);
        // The expected yaw is the angle toward the player in degrees, less 90; the difference is
        // folded into -180 to 180, so 350 gives (350 % 360 + 540) % 360 - 180 = -10, and it must
        // be within 1 of 0.
        double yaw = Math.toDegrees(Math.atan2(dz, dx)) - 90;
        assertEquals(0, ((alex.m_146908_() - yaw) % 360 + 540) % 360 - 180, 1);
    }

    @Test
    void fallingBelowTheWorldsBottomBringsThePlayerBackToTheOverworld() {
        Launcher game = Launcher.boot();
        ServerLevel horror = horror(game);
        // At y 44 the player stays in the horror level after a tick, while at y 42 it is sent to
        // the overworld at exactly 0, 70, 0 with the message, so the threshold lies between the
        // two.
        game.player.m_8999_(horror, 3.5, 44, 3.5, 0, 0);
        game.tick(1);
        assertSame(horror, game.player.m_9236_());
        game.player.m_8999_(horror, 3.5, 42, 3.5, 0, 0);
        game.tick(1);
        assertSame(game.server.m_129783_(), game.player.m_9236_());
        assertEquals(List.of(0.0, 70.0, 0.0), List.of(game.player.m_20185_(), game.player.m_20186_(), game.player.m_20189_()));
        assertTrue(game.player.messages.contains("§cВас выбросило из пустоты!"));
    }

    @Test
    void theCleanerEmptiesTheAreaAndAThiefRaidsAChest() throws Exception {
        Launcher game = Launcher.boot();
        ServerLevel level = game.server.m_129783_();
        // Seeding CleanupHandler's private RANDOM by reflection makes the cleanup's roll
        // repeatable from run to run.
        Field random = CleanupHandler.class.getDeclaredField("RANDOM");
        random.setAccessible(true);
        ((Random) random.get(null)).setSeed(633409135L); // its first roll brings the thief
        List<Entity> mobs = new ArrayList<>();
        // The 120 mobs stand at x 300.5 to 419.5 on z 500.5, about 583.8 to 653.1 from 0,0; far,
        // at 736.6, must survive along with the villager, the boat, the player and the pet with
        // m_7105_ set.
        for (int i = 0; i < 120; i++) mobs.add(spawn(level, EntityType.f_20501_, 300.5 + i, 500.5));
        Entity far = spawn(level, EntityType.f_20501_, 540.5, 500.5); // 736.6 from 0,0
        Villager villager = spawn(level, EntityType.f_20492_, 2.5, 2.5);
        Entity boat = spawn(level, EntityType.f_20552_, 20.5, 20.5);
        TamableAnimal pet = spawn(level, EntityType.f_20499_, 22.5, 20.5);
        pet.m_7105_(true);

        // Waits up to 18,010 ticks for the first mob to lose m_6084_, then expects 70, 20 and 0
        // alive on three ticks in a row: 50 gone on the first tick, 50 on the next and the last 20
        // on the third.
        tickUntil(game, 18_010, () -> mobs.stream().anyMatch(e -> !e.m_6084_()));
        for (int left : new int[] {70, 20, 0}) {
            assertEquals(left, mobs.stream().filter(Entity::m_6084_).count());
            game.tick(1);
        }
        assertTrue(far.m_6084_() && villager.m_6084_() && game.player.m_6084_() && boat.m_6084_() && pet.m_6084_());

        // The thief is any villager other than the one spawned; its name must embed the SkullOwner
        // string of the Items.f_42680_ stack in its HEAD slot.
        Villager thief = all(level, Villager.class).stream().filter(v -> v != villager).findFirst().orElseThrow();
        String name = thief.m_7755_().getString();
        assertTrue(name.startsWith("§cВор ("), name);
        ItemStack head = thief.m_6844_(EquipmentSlot.HEAD);
        assertSame(Items.f_42680_, head.m_41720_());
        assertEquals("§cВор (" + head.m_41783_().m_128461_("SkullOwner") + ")", name);

        // A chest three blocks along +x from the thief, with 64 items in slot 4, must have lost
        // some by the time the thief is removed, within 600 ticks.
        BlockPos chestPos = thief.m_20183_().m_7918_(3, 0, 0);
        level.m_46597_(chestPos, Blocks.f_50087_.m_49966_());
        ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(chestPos);
        chest.m_6836_(4, new ItemStack(Items.f_42398_, 64));
        tickUntil(game, 600, thief::m_213877_);
        assertTrue(chest.m_8020_(4).m_41613_() < 64);

        // the scan runs on the server tick that ends the interval; a thief with no filled chest near goes after 30 s
        level.m_46597_(chestPos, Blocks.f_50016_.m_49966_());
        ((Random) random.get(null)).setSeed(633409135L);
        // Setting tickCounter to 17,999 puts the next tick on the 18,000 boundary, so a single
        // tick reruns the scan with the same seed; the idle thief must go within 610 ticks, which
        // is 30 s at 20 ticks per second plus 10.
        Field counter = CleanupHandler.class.getDeclaredField("tickCounter");
        counter.setAccessible(true);
        counter.setInt(null, 18_000 - 1);
        game.tick(1);
        Villager idle = all(level, Villager.class).stream().filter(v -> v != villager).findFirst().orElseThrow();
        tickUntil(game, 610, idle::m_213877_);
    }

    @Test
    void theDungeonChestGetsAPoolWithTheJukeboxThePuzzleAndTheDisc() {
        Launcher game = Launcher.boot();
        var table = game.server.lootTables.get(new ResourceLocation("minecraft", "chests/simple_dungeon"));
        List<Item> items = List.of(ModItems.CUSTOM_JUKEBOX.get(), ModItems.PUZZLE.get(), ModItems.DISC_11_01.get());
        // Some pool's entries, each cast to LootItem, must name exactly these three items in this
        // order.
        assertTrue(table.pools().stream().anyMatch(p -> p.entries().stream().map(e -> ((LootItem) e).item()).toList().equals(items)));
    }

    @Test
    void bolotnoeSpawnsInSwampsOnly() {
        Launcher game = Launcher.boot();
        ServerLevel level = game.server.m_129783_();
        // The same spawn check runs with level.biome set to each of three biomes, and it must pass
        // for the first two and fail for f_48202_.
        for (var biome : List.of(Biomes.f_48207_, Biomes.f_220595_, Biomes.f_48202_)) {
            level.biome = biome;
            boolean allowed = SpawnPlacements.m_217074_(ModEntities.BOLOTNOE_MOB.get(), level, MobSpawnType.NATURAL, new BlockPos(7, 64, 7), level.f_46441_);
            assertEquals(biome != Biomes.f_48202_, allowed, biome.toString());
        }
    }

    @Test
    void theToggleKeyIsRegisteredAndTheFogNarrowsOnlyInTheHorrorDimension() {
        Launcher game = Launcher.boot();
        Minecraft mc = Minecraft.m_91087_();
        // The toggle key must be in f_91066_.keyMappings, and pressing it and then ticking must
        // put the enabled message on the action bar.
        assertTrue(mc.f_91066_.keyMappings.contains(KeyInputHandler.TOGGLE_KEY));
        KeyInputHandler.TOGGLE_KEY.press();
        game.tick(1);
        assertTrue(game.player.actionBar.contains("§2Fake Creative enabled"));

        // Outside the horror dimension fogEnd must differ from 20, so the 0.5 and 20 fog read
        // after teleporting comes from being in that level.
        mc.renderFrame();
        assertNotEquals(20.0F, RenderSystem.fogEnd);
        game.player.m_8999_(horror(game), 0.5, 59, 0.5, 0, 0);
        game.tick(1);
        mc.renderFrame();
        assertEquals(List.of(0.5F, 20.0F), List.of(RenderSystem.fogStart, RenderSystem.fogEnd));
    }
}

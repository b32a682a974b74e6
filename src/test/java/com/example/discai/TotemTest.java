/*
 * Checks the discai totem items, the DVillagerEntity they summon and the totem structure, booting
 * a fresh game through Launcher in each test. The helpers wrap the calls the tests repeat: use
 * hands the main-hand stack to the player's f_8941_, villagers counts DVillagerEntity instances in
 * the level, render draws a stack into a new recorder, and await alternates ticks and sleeps until
 * a condition holds. Tests that wait for a skin call MojangServices.start() after booting, because
 * the first render still asks for DEFAULT.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.client.renderer.PlayerTotemItemRenderer;
import com.example.discai.entity.DVillagerEntity;
import com.example.discai.event.TotemStructure;
import com.example.discai.entity.ModEntities;
import com.example.discai.items.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import host.Launcher;
import host.MojangServices;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class TotemTest {
    /**
     * Render type that the recorder lists for a totem drawn with its own texture; the tests
     * compare the first requested entry against it to tell whether a skin has replaced it.
     */
    static final String DEFAULT = "entity_translucent(discai:textures/item/d_villager_totem.png)";

    /**
     * Passes the player, its level and the main-hand stack to m_6261_ on f_8941_; every totem use
     * in these tests goes through here.
     */
    static void use(ServerPlayer p) {
        p.f_8941_.m_6261_(p, p.m_9236_(), p.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
    }

    /**
     * Counts every DVillagerEntity in the player's level, whatever its target, so a second summon
     * shows up as 2.
     */
    static long villagers(ServerPlayer p) {
        return p.m_9236_().entityList.stream().filter(e -> e instanceof DVillagerEntity).count();
    }

    /**
     * Draws in the GUI display context with the stack's IClientItemExtensions renderer into a new
     * recorder, so the returned requested list holds only what this one draw asked for.
     */
    static MultiBufferSource.Recorder render(ItemStack s) {
        MultiBufferSource.Recorder b = new MultiBufferSource.Recorder();
        IClientItemExtensions.of(s).getCustomRenderer().m_108829_(s, ItemDisplayContext.GUI, new PoseStack(), b, 0xF000F0, OverlayTexture.f_118083_);
        return b;
    }

    /**
     * Tries at most 250 times, each a one-tick step followed by a 20 ms sleep, so the condition
     * gets about 5 s of sleep (250 × 20 ms) before the final assertion fails.
     */
    static void await(Launcher game, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            game.tick(1);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    void dvillagerTotemSummonsItsPlayersDVillagerOnlyInAVillageAndEmptyTotemSaysSo() {
        Launcher game = Launcher.boot();
        ServerPlayer p = game.player;
        game.command("/dvillager Steve 4");
        assertTrue(p.messages.contains("§4Тотем привязан к Steve"));
        // The first use has no block at 20,64,20: the refusal message, zero DVillagers and a stack
        // count still at 1 show that a refused use costs nothing.
        use(p);
        assertTrue(p.messages.contains("§cРитуал возможен только в границах деревни!"));
        assertEquals(0, villagers(p));
        assertEquals(1, p.m_21120_(InteractionHand.MAIN_HAND).m_41613_());

        // Setting f_50680_ at 20,64,20 is the only change before the second use, so this block is
        // what lets the same totem work.
        p.m_9236_().m_46597_(new BlockPos(20, 64, 20), Blocks.f_50680_.m_49966_());
        use(p);
        DVillagerEntity v = (DVillagerEntity) p.m_9236_().entityList.stream().filter(e -> e instanceof DVillagerEntity).findFirst().orElseThrow();
        assertEquals("Steve", v.getTargetName());
        assertEquals(16.0F, p.m_21223_(), 0.01);
        assertTrue(p.m_21120_(InteractionHand.MAIN_HAND).m_41619_());

        // In creative game type the stack count stays at 1 after the use while a second
        // DVillagerEntity appears, unlike the survival use above, which emptied the hand.
        p.f_8941_.m_143473_(GameType.CREATIVE);
        game.command("/dvillager Steve");
        use(p);
        assertEquals(2, villagers(p));
        assertEquals(1, p.m_21120_(InteractionHand.MAIN_HAND).m_41613_());

        // A new totem that never went through the command has no target; using it gives the
        // empty-totem message and summons nothing, so the count stays at 2.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.D_VILLAGER_TOTEM.get()));
        use(p);
        assertTrue(p.messages.contains("§cЭтот тотем пуст... В нем нет души."));
        assertEquals(2, villagers(p));
    }

    @Test
    void totemTextureBecomesTheBoundPlayersSkinAndBadNamesAreNotFetched() throws Exception {
        Launcher game = Launcher.boot();
        MojangServices.start();
        game.command("/dvillager Alex");
        ItemStack totem = game.player.m_21120_(InteractionHand.MAIN_HAND);
        // Right after the command the render still asks for DEFAULT; only after ticking does it
        // switch to the location under discai:totems/skins/ named by the lowercased player name,
        // so Alex becomes alex.
        assertEquals(DEFAULT, render(totem).requested.get(0));
        await(game, () -> render(totem).requested.get(0).equals("entity_translucent(discai:totems/skins/alex)"));
        // The loaded texture is looked up under that same location and must be a DynamicTexture
        // whose pixels report 64 from m_84982_.
        var tex = Minecraft.m_91087_().m_91097_().textures.get(new ResourceLocation("discai", "totems/skins/alex"));
        assertEquals(64, ((DynamicTexture) tex).pixels.m_84982_());

        // A totem renamed to Bad-Name must never lead to a fetch: after ticks and a 300 ms sleep
        // it still renders DEFAULT, and the texture manager holds as many textures as before.
        ItemStack renamed = new ItemStack(ModItems.D_VILLAGER_TOTEM.get()).m_41714_(Component.m_237113_("Bad-Name"));
        int before = Minecraft.m_91087_().m_91097_().textures.size();
        render(renamed);
        game.tick(20);
        Thread.sleep(300);
        game.tick(5);
        assertEquals(DEFAULT, render(renamed).requested.get(0));
        assertEquals(before, Minecraft.m_91087_().m_91097_().textures.size());
    }

    @Test
    void dVillagerTurnsIntoItsTargetOnceTheTargetIsNear() throws Exception {
        Launcher game = Launcher.boot();
        MojangServices.start();
        // The villager stands at x 20.5 and targets the player's own name, and the first frame
        // must use the plain d_villager entity texture.
        DVillagerEntity v = ModEntities.D_VILLAGER.get().m_20615_(game.player.m_9236_());
        v.m_7678_(20.5, 64, 0.5, 0, 0);
        v.setTargetName(game.player.m_7755_().getString());
        game.player.m_9236_().m_7967_(v);
        game.tick(5);
        Minecraft mc = Minecraft.m_91087_();
        mc.renderFrame();
        assertTrue(mc.lastBuffers.requested.contains("entity_cutout_no_cull(discai:textures/entity/d_villager.png)"));

        // Moving the player to x 14.5, 6 blocks from the villager on x, must make the villager
        // draw with the player's skin render type within await's bound.
        game.player.m_8999_(game.player.m_284548_(), 14.5, 64, 0.5, 0, 0);
        String skin = "entity_translucent(discai:totems/skins/" + game.player.m_7755_().getString().toLowerCase() + ")";
        await(game, () -> {
            mc.renderFrame();
            return mc.lastBuffers.requested.contains(skin);
        });
    }

    @Test
    void zombieHitBringsBreathingAFallDoesNot() {
        Launcher game = Launcher.boot();
        var log = game.player.m_9236_().soundLog;
        // The m_268989_ damage source lowers m_21223_ below 20 without any discai:player_breathe
        // sound, which sets the baseline before the mob of EntityType.f_20501_ is added.
        game.player.m_6469_(game.player.m_269291_().m_268989_(), 2);
        assertTrue(game.player.m_21223_() < 20);
        assertTrue(log.stream().noneMatch(s -> s.startsWith("discai:player_breathe")));

        Mob zombie = (Mob) EntityType.f_20501_.m_20615_(game.player.m_9236_());
        zombie.m_7678_(2.5, 64, 0.5, 0, 0);
        game.player.m_9236_().m_7967_(zombie);
        // Ticks at most 200 times and stops at the first logged sound that starts with
        // discai:player_breathe.
        for (int i = 0; i < 200 && log.stream().noneMatch(s -> s.startsWith("discai:player_breathe")); i++) game.tick(1);
        assertTrue(log.stream().anyMatch(s -> s.startsWith("discai:player_breathe")));
    }

    @Test
    void playerTotemIsRegisteredAndDrawnAsAPlayerModel() {
        Launcher.boot();
        var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("discai", "player_totem"));
        assertSame(ModItems.PLAYER_TOTEM.get(), item);
        // The item must appear in some creative tab; every tab's list is searched.
        assertTrue(Launcher.creativeTabContents.values().stream().flatMap(l -> l.stream()).anyMatch(s -> s.m_41720_() == item));
        ItemStack stack = new ItemStack(item);
        assertInstanceOf(PlayerTotemItemRenderer.class, IClientItemExtensions.of(stack).getCustomRenderer());
        // An unbound player totem makes exactly one request, DEFAULT, through
        // PlayerTotemItemRenderer.
        assertEquals(List.of(DEFAULT), render(stack).requested);
    }

    @Test
    void aTotemIsValidOnlyWithItsCrossRedstoneLeverAndChest() {
        Launcher game = Launcher.boot();
        ServerLevel level = game.player.m_284548_();
        // The structure is built around base: face sits one above it, the four blocks reached from
        // face by m_122029_, m_122024_, m_122012_ and m_122019_ get f_50504_, and three parts lie
        // at offsets 2,0,0, -2,0,2 and 0,0,-3 from base.
        BlockPos base = new BlockPos(10, 64, 10), face = base.m_7494_();
        level.m_46597_(base, Blocks.f_50080_.m_49966_());
        level.m_46597_(face, Blocks.f_50542_.m_49966_());
        for (BlockPos p : List.of(face.m_122029_(), face.m_122024_(), face.m_122012_(), face.m_122019_())) level.m_46597_(p, Blocks.f_50504_.m_49966_());
        Map<BlockPos, Block> parts = Map.of(base.m_7918_(2, 0, 0), Blocks.f_50088_, base.m_7918_(-2, 0, 2), Blocks.f_50164_, base.m_7918_(0, 0, -3), Blocks.f_50087_);
        parts.forEach((p, b) -> level.m_46597_(p, b.m_49966_()));
        assertTrue(TotemStructure.isValid(level, base));
        // Each part is removed on its own and put back before the next, so exactly one part is
        // missing at each check and the order Map.of iterates in does not matter; the block's name
        // is the failure message.
        parts.forEach((p, b) -> {
            level.m_46597_(p, Blocks.f_50016_.m_49966_());
            assertFalse(TotemStructure.isValid(level, base), b.toString());
            level.m_46597_(p, b.m_49966_());
        });
    }
}

/*
 * Runs the mod's chat commands end to end, each test on a freshly booted Launcher, and checks the
 * results in the player's message log, the level's blocks, the player's dimension and position,
 * and the stored config. The commands covered are dimension travel, structure and sign placement,
 * and the privacy screen, whose choices must reach both memory and the TOML file. Bad arguments
 * and a player at permission level 0 must leave the world unchanged.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.client.gui.PrivacySettingsScreen;
import com.example.discai.config.ModConfig;
import com.example.discai.network.ModMessages;
import com.example.discai.network.SettingsSyncPacket;
import host.Launcher;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import org.junit.jupiter.api.Test;

class CommandsTest {

    @Test
    void horrortpGoesThereAndBackToTheWorldSpawn() {
        Launcher game = Launcher.boot();
        ServerPlayer p = game.player;
        game.command("/horrortp");
        // After the first run, the player must be in the horror dimension and stand on a block
        // whose state counts as solid.
        assertEquals(new ResourceLocation("discai", "horror_dimension"), p.m_9236_().m_46472_().m_135782_());
        assertTrue(p.m_9236_().m_8055_(p.m_20183_().m_7495_()).m_280296_(), "stands on solid ground");
        assertTrue(p.messages.contains("§5Добро пожаловать в измерение ужасов"));
        // With the respawn point inside the horror dimension, the return trip ignores it and must
        // land exactly on the overworld spawn position.
        p.m_9158_(p.m_9236_().m_46472_(), new BlockPos(40, 70, 40), 0, true, false); // a respawn point in another dimension
        game.command("/horrortp");
        assertSame(game.server.m_129783_(), p.m_9236_());
        assertEquals(game.server.m_129783_().m_220360_(), p.m_20183_());
        assertTrue(p.messages.contains("§aВозвращение в верхний мир"));
    }

    @Test
    void mineshaftCarvesALitCavityUndergroundAndPlacesTheShippedTemplates() {
        Launcher game = Launcher.boot();
        ServerPlayer p = game.player;
        ServerLevel level = p.m_284548_();
        // The three structures go in at x = 40, 80 and 120, at y -30, so they never overlap. The
        // first run gives no name and must report mine_netherrack_obsidian_1, which shows the
        // default template.
        for (int i = 1; i <= 3; i++) {
            int x = 40 * i;
            p.m_8999_(level, x + 0.5, -30, 0.5, 0, 0);
            game.command(i == 1 ? "/mineshaft" : "/mineshaft mine_netherrack_obsidian_" + i);
            assertTrue(p.messages.contains("§aСтруктура mine_netherrack_obsidian_" + i + " размещена"));
            // Gathers the block types within 6 blocks of the structure's column on x and z and
            // above y -30.
            Set<Block> inBox = level.blocks.entrySet().stream().filter(e -> Math.abs(e.getKey().m_123341_() - x) < 7
                    && Math.abs(e.getKey().m_123343_()) < 7 && e.getKey().m_123342_() > -30).map(e -> e.getValue().m_60734_()).collect(Collectors.toSet());
            assertTrue(inBox.containsAll(Set.of(Blocks.f_50134_, Blocks.f_50080_)), "netherrack and obsidian: " + inBox);
        }
        // These coordinates fall around the first structure at x 40: (37, -27, -3) must be air,
        // while (47, -26, 0) and (35, -28, -5) must hold the expected blocks.
        assertTrue(level.m_46859_(new BlockPos(37, -27, -3)), "stone carved out");
        assertSame(Blocks.f_50069_, level.m_8055_(new BlockPos(47, -26, 0)).m_60734_(), "stone wall");
        assertSame(Blocks.f_50174_, level.m_8055_(new BlockPos(35, -28, -5)).m_60734_(), "red torch");
        // An unknown template name produces only an error message.
        game.command("/mineshaft Crypt");
        assertTrue(p.messages.contains("§cНеверное имя структуры: Crypt"));
    }

    @Test
    void testhorrorsignStandsASignWithOneTextOnAllFourLines() {
        Launcher game = Launcher.boot();
        ServerPlayer p = game.player;
        game.command("/testhorrorsign");
        assertTrue(p.messages.contains("§cТабличка поставлена"));
        SignBlockEntity sign = (SignBlockEntity) p.m_9236_().m_7702_(p.m_20183_());
        String first = sign.m_277142_().m_276945_(0, false).getString();
        assertTrue(ModConfig.COMMON.horrorSignTexts.get().contains(first), first);
        for (int i = 1; i < 4; i++) assertEquals(first, sign.m_277142_().m_276945_(i, false).getString());

        // A second run at the same spot finds the first sign there, so the command must refuse
        // with a "no room" message.
        game.command("/testhorrorsign");
        assertTrue(p.messages.contains("§cЗдесь нет места для таблички"));
    }

    @Test
    void resetsafemodewarningOpensThePrivacyScreenWhoseSaveKeepsAndCancelDrops() throws Exception {
        Launcher game = Launcher.boot();
        Minecraft mc = Minecraft.m_91087_();
        try {
            // The Cancel pass runs first and the Save pass second. In each pass the IP and
            // host-name buttons are toggled before the last button closes the screen.
            for (String last : new String[] {"Cancel", "Save"}) {
                game.command("/resetsafemodewarning");
                // One tick lets the packet reach the client and open the screen.
                game.tick(1);
                assertInstanceOf(PrivacySettingsScreen.class, mc.f_91080_);
                ((Button) mc.f_91080_.widgets().get(0)).m_5691_(); // IP
                ((Button) mc.f_91080_.widgets().get(2)).m_5691_(); // host name
                ((Button) mc.f_91080_.widget(last)).m_5691_();
                assertNull(mc.f_91080_);
                // Cancel must leave collectIp false, and Save must set it true.
                assertEquals(last.equals("Save"), ModConfig.COMMON.collectIp.get());
            }
            // Geo is never clicked, so it stays false. Host name was toggled on in the Save pass,
            // so it stays true.
            assertFalse(ModConfig.COMMON.collectGeo.get());
            assertTrue(ModConfig.COMMON.collectHostname.get());
            // Saving must also write all three values to the config file.
            String toml = Files.readString(Path.of("config/discai-common.toml"));
            assertTrue(toml.contains("collectIp = true") && toml.contains("collectGeo = false") && toml.contains("collectHostname = true"), toml);
            // At permission level 0, a sync packet that asks to turn every option off is ignored,
            // so collectIp stays true.
            game.player.permissionLevel = 0;
            ModMessages.sendToServer(new SettingsSyncPacket(false, false, false));
            assertTrue(ModConfig.COMMON.collectIp.get(), "not an operator");
        } finally {
            // Resets the two options this test turned on and saves, so later boots and the file
            // start from false.
            ModConfig.COMMON.collectIp.set(false);
            ModConfig.COMMON.collectHostname.set(false);
            ModConfig.COMMON_SPEC.save();
        }
    }

    @Test
    void harmlessMistakesChangeNothing() {
        Launcher game = Launcher.boot();
        ServerPlayer p = game.player;
        Level over = p.m_9236_();
        // A player name that does not exist is rejected with an error message.
        game.command("/dvillager a");
        assertTrue(p.messages.contains("§cНеверное имя игрока: a"));
        game.command("/mineshaft Crypt");
        assertTrue(p.messages.contains("§cНеверное имя структуры: Crypt"));
        // Neither rejected command may put anything in the player's main hand.
        assertTrue(p.m_21120_(InteractionHand.MAIN_HAND).m_41619_());

        p.permissionLevel = 0;
        // At level 0, every listed command must return 0.
        for (String c : new String[] {"/horrortp", "/dvillager Steve", "/mineshaft", "/testhorrorsign"}) assertEquals(0, game.command(c), c);
        assertSame(over, p.m_9236_());
        assertTrue(p.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        assertTrue(over.m_46859_(p.m_20183_()), "no sign, no cavity");
        // The air at the player's feet and at (7, 66, 0) shows that no sign and no cavity were
        // made.
        assertTrue(over.m_46859_(new BlockPos(7, 66, 0)));
    }
}

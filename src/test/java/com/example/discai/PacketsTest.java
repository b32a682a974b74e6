/*
 * Exercises effects that cross between client and server in a freshly booted game for each test:
 * the jumpscare a horror sets off when it is next to the player, the key that toggles a building
 * flag, and the packet that makes a villager aggressive. Each test acts through client input or
 * ModMessages.sendToServer, advances ticks, then reads the resulting server or client state.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.client.KeyInputHandler;
import com.example.discai.entity.DVillagerEntity;
import com.example.discai.entity.HorrorEntity;
import com.example.discai.entity.ModEntities;
import com.example.discai.network.ModMessages;
import com.example.discai.network.SetAggressivePacket;
import host.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

class PacketsTest {

    @Test
    void aHorrorNextToThePlayerTriggersTheJumpscare() {
        Launcher game = Launcher.boot();
        Minecraft mc = Minecraft.m_91087_();
        // The field of view starts at 70 so the test can see it drop to 30 and later return to 70.
        mc.f_91066_.m_231837_().m_231514_(70);
        HorrorEntity horror = ModEntities.HORROR_ENTITY.get().m_20615_(game.player.m_9236_());
        horror.m_7678_(0.5, 64, -1.0, 0, 0); // behind the player, who looks along +z
        game.player.m_9236_().m_7967_(horror);
        // Ticks until the field of view reads 30, at most 200 ticks.
        for (int i = 0; i < 200 && mc.f_91066_.m_231837_().m_231551_() != 30; i++) game.tick(1);
        assertEquals(30, mc.f_91066_.m_231837_().m_231551_());
        assertTrue(mc.f_91074_.m_20094_() > 0, "the client player burns");
        // The horror is removed before frames are counted, so the jumpscare has to end on its own
        // timer.
        horror.m_146870_();

        int frames = 0;
        for (int i = 0; i < 100; i++) {
            // Two frames are rendered per tick and only the second is checked, so the count is of
            // ticks that show the image, not of frames.
            mc.renderFrame();
            if (mc.renderFrame().drawn.stream().anyMatch(l -> l.startsWith("blit discai:textures/gui/jumpscare.png"))) frames++;
            game.tick(1);
        }
        assertEquals(79, frames, "80 ticks, the first the one that set it off, at any frame rate");
        assertEquals(70, mc.f_91066_.m_231837_().m_231551_(), "the field of view comes back");
    }

    @Test
    void theToggleKeyGivesAndTakesInstantBuilding() {
        Launcher game = Launcher.boot();
        Abilities ab = game.player.m_150110_();
        KeyInputHandler.TOGGLE_KEY.press();
        game.tick(2);
        assertEquals("§2Fake Creative enabled", game.player.actionBar.get(game.player.actionBar.size() - 1));
        assertTrue(ab.f_35937_);
        KeyInputHandler.TOGGLE_KEY.press();
        game.tick(2);
        assertEquals("§2Fake Creative disabled", game.player.actionBar.get(game.player.actionBar.size() - 1));
        assertFalse(ab.f_35937_);

        // In creative mode with flying already on, two presses must keep flying and leave the
        // ability flag checked above set.
        game.player.f_8941_.m_143473_(GameType.CREATIVE);
        ab.f_35935_ = true;
        KeyInputHandler.TOGGLE_KEY.press();
        game.tick(2);
        assertTrue(ab.f_35935_, "still flying");
        KeyInputHandler.TOGGLE_KEY.press();
        game.tick(2);
        assertTrue(ab.f_35937_ && ab.f_35935_, "creative kept");
    }

    @Test
    void theAggressivePacketTurnsADVillagerAggressiveAndBack() {
        Launcher game = Launcher.boot();
        DVillagerEntity villager = ModEntities.D_VILLAGER.get().m_20615_(game.player.m_9236_());
        villager.m_7678_(5, 64, 5, 0, 0);
        game.player.m_9236_().m_7967_(villager);
        // The packet names the villager by its id number; true must set both the forced flag and
        // the checked state within one tick, and false must clear the forced flag.
        ModMessages.sendToServer(new SetAggressivePacket(villager.m_19879_(), true));
        game.tick(1);
        assertTrue(villager.isForcedAggressive() && villager.m_5912_());
        ModMessages.sendToServer(new SetAggressivePacket(villager.m_19879_(), false));
        game.tick(1);
        assertFalse(villager.isForcedAggressive());
    }
}

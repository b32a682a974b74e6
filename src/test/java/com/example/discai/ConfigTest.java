/*
 * Simulates a restart after the user edited the config. Before the one shared boot, the file is
 * replaced with only tunnelSpawnChance and tunnelLength. The boot then rewrites it, and the tests
 * check both the rewritten text and the effect of the edited tunnel length in the game. The user's
 * original file is kept in before and put back after all tests.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.config.ModConfig;
import host.Launcher;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest {
    /**
     * The path is relative to the working directory, which is where the boot reads and writes the
     * config.
     */
    static final Path FILE = Path.of("config", "discai-common.toml");
    static String before, written;
    static Launcher game;

    // The user edited two values in the file between sessions; this JVM's boot is the next session.
    @BeforeAll
    static void bootWithAnEditedFile() throws Exception {
        // before stays null when no file existed, which tells restoreTheFile to delete the file
        // instead of rewriting it.
        before = Files.exists(FILE) ? Files.readString(FILE) : null;
        Files.createDirectories(FILE.getParent());
        // The file holds only the two edited keys, so every other value has to be filled in by the
        // boot.
        Files.writeString(FILE, "tunnelSpawnChance = 1.0\ntunnelLength = 6\n");
        game = Launcher.boot();
        // written captures the file just after boot, before either test runs.
        written = Files.readString(FILE);
    }

    @AfterAll
    static void restoreTheFile() throws Exception {
        if (before == null) Files.delete(FILE);
        else Files.writeString(FILE, before);
    }

    @Test
    void bootWritesEveryValueKeepingTheEditedOnes() {
        // Every public field of ModConfig.Common must appear as "name = " at the start of a line,
        // which shows the boot wrote defaults for the keys the file lacked.
        for (Field f : ModConfig.Common.class.getFields()) assertTrue(written.contains("\n" + f.getName() + " = "), f.getName());
        // Newlines on both sides match whole lines only. Two defaults must appear next to both
        // edited values, so 1.0 cannot match 1.05, for example.
        for (String line : new String[] {"collectIp = false", "scareDurationTicks = 40", "tunnelLength = 6", "tunnelSpawnChance = 1.0"})
            assertTrue(written.contains("\n" + line + "\n"), line);
    }

    @Test
    void theEditedTunnelLengthReachesTheTunnelABrokenCaveBlockOpens() {
        game.player.m_6034_(0.5, -45, 0.5); // yaw 0: facing south (+z)
        BlockPos broken = new BlockPos(0, -45, 2);
        // The player stands at z 0.5 facing +z, and the broken block is at z 2, just ahead;
        // breaking it must succeed and show the collapse message.
        assertTrue(game.player.f_8941_.m_9280_(broken));
        assertTrue(game.player.messages.contains("§cThe ground is slipping away from under my feet!"));
        ServerLevel level = game.server.m_129783_();
        // the pit opens where the tunnel ends: 6 blocks on, not the default 20
        assertFalse(level.m_46859_(broken.m_7918_(0, -1, 5)));
        assertTrue(level.m_46859_(broken.m_7918_(0, -1, 6)));
    }
}

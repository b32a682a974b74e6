/*
 * Boots the game through Launcher and checks three things. Every mod registry entry must resolve,
 * and every living entity type must have attributes. The horror_toggle command must switch the
 * chat filter that disconnects a player. A player without permission must not be able to turn that
 * filter on.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.ai.ModSounds;
import com.example.discai.block.ModBlocks;
import com.example.discai.entity.ModEntities;
import com.example.discai.items.ModItems;
import com.example.discai.menu.ModMenus;
import host.Launcher;
import java.lang.reflect.Field;
import java.util.List;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class BootTest {

    @Test
    void everyRegistryObjectResolvesAndEveryEntityHasAttributes() throws Exception {
        Launcher game = Launcher.boot();
        for (Class<?> holder : new Class<?>[] {ModEntities.class, ModItems.class, ModBlocks.class, ModSounds.class, ModMenus.class}) {
            for (Field f : holder.getFields()) {
                // Only public fields whose value is a RegistryObject are checked; any other field
                // of the holder classes is skipped.
                if (!(f.get(null) instanceof RegistryObject<?> ro)) continue;
                assertNotNull(ro.get(), holder.getSimpleName() + "." + f.getName());
                // Each entity type is instantiated in the player's level. Only types that produce
                // a LivingEntity must have registered default attributes; other types only need to
                // resolve.
                if (ro.get() instanceof EntityType<?> type && type.m_20615_(game.player.m_9236_()) instanceof LivingEntity) {
                    assertNotNull(DefaultAttributes.get(type), "attributes of " + f.getName());
                }
            }
        }
    }

    @Test
    void horrorToggleDrivesTheChatFilter() {
        Launcher game = Launcher.boot();
        // Tab completion after the command name must offer exactly "on" and then "off", in that
        // order.
        assertEquals(List.of("on", "off"), game.server.m_129892_().m_82094_().completions("horror_toggle ", game.player.m_20203_()));
        // An argument that is neither on nor off only prints the usage line. The filter stays off,
        // so the chat that follows must not disconnect the player.
        game.command("/horror_toggle maybe");
        assertTrue(game.player.messages.contains("§7Используй: /horror_toggle on | off"));
        game.chat("horror stories");
        assertNull(game.player.f_8906_.disconnectReason);

        game.command("/horror_toggle on");
        assertTrue(game.player.messages.contains("§aHorror filter active"));
        game.tick(20);
        // The uppercase "HORROR" still triggers the kick, and the disconnect reason must match the
        // text exactly.
        game.chat("I like HORROR films");
        assertEquals("§cDont say this word again..", game.player.f_8906_.disconnectReason);
    }

    @Test
    void aPlayerWithoutPermissionCannotToggle() {
        // The permission level comes from a system property set before Launcher.boot. It is
        // cleared in finally so later boots get the default level.
        System.setProperty("discai.permission", "0");
        try {
            // ENABLED is forced off first, so the later assertion shows the command did nothing,
            // rather than reading a value another test left behind.
            HorrorConfig.ENABLED = false;
            Launcher game = Launcher.boot();
            game.command("/horror_toggle on");
            assertFalse(HorrorConfig.ENABLED);
            assertFalse(game.player.messages.contains("§aHorror filter active"));
        } finally {
            System.clearProperty("discai.permission");
        }
    }
}

/*
 * Exercises registration in a freshly booted game: which items each creative tab holds, and that a
 * horror can appear behind the player when the player's tick counter reaches a multiple of 20000.
 * Tab contents come from the launcher's recorded map, and the horror search jumps the tick counter
 * to one tick before each multiple instead of running 20000 ticks.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.entity.HorrorEntity;
import com.example.discai.items.ModItems;
import host.Launcher;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class RegistrationTest {

    /**
     * Matches tabs by the string form of the key's location, such as minecraft:combat, and
     * flattens their stacks into items; an id matching no tab gives an empty list.
     */
    static List<Item> tab(String id) {
        return Launcher.creativeTabContents.entrySet().stream().filter(e -> e.getKey().m_135782_().toString().equals(id))
                .flatMap(e -> e.getValue().stream()).map(ItemStack::m_41720_).toList();
    }

    @Test
    void theDiscaiTabShowsTheSpawnEggAndTheVanillaTabsGetTheModsItems() {
        Launcher.boot();
        Item egg = ModItems.BOLOTNOE_MOB_SPAWN_EGG.get();
        assertEquals(List.of(egg), tab("discai:discai_tab"));
        assertEquals(egg, ModCreativeTab.DISCAI_TAB.get().m_40787_().m_41720_());
        // Pairs a vanilla tab path with a registered item; each item must be found in minecraft:
        // plus that path, and a failure names both the tab and the item id.
        Object[][] expected = {{"spawn_eggs", ModItems.BOLOTNOE_MOB_SPAWN_EGG}, {"tools_and_utilities", ModItems.DISC_11_01},
                {"functional_blocks", ModItems.CUSTOM_JUKEBOX}, {"combat", ModItems.D_VILLAGER_TOTEM}, {"combat", ModItems.PLAYER_TOTEM},
                {"op_blocks", ModItems.PUZZLE}, {"op_blocks", ModItems.STRUCTURE_BLOCK}};
        for (Object[] e : expected)
            assertTrue(tab("minecraft:" + e[0]).contains(((RegistryObject<?>) e[1]).get()), e[0] + " " + ((RegistryObject<?>) e[1]).getId());
    }

    @Test
    void aTickCountReachingAMultipleOf20000CanBringAHorrorBehindThePlayer() {
        Launcher game = Launcher.boot();
        List<Entity> entities = game.server.m_129783_().entityList;
        game.tick(100);
        assertFalse(entities.stream().anyMatch(e -> e instanceof HorrorEntity), "no horror between multiples");
        Entity horror = null;
        // 6% per multiple: a bounded number of multiples, the player's tick count jumped to the tick before each
        for (int k = 1; k <= 300 && horror == null; k++) {
            // For k = 1 the counter becomes 19999, so the next tick reaches 20000; up to 300
            // multiples are tried.
            game.player.f_19797_ = 20000 * k - 1;
            game.tick(1);
            horror = entities.stream().filter(e -> e instanceof HorrorEntity).findFirst().orElse(null);
        }
        assertNotNull(horror);
        // yaw 0 faces south (+z): behind is north
        double behind = game.player.m_20189_() - horror.m_20189_();
        assertTrue(behind >= 20 && behind <= 40, "blocks behind: " + behind);
        assertEquals(game.player.m_20185_(), horror.m_20185_(), 1.0);
    }
}

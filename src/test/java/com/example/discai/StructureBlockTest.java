/*
 * Exercises the custom structure block and its screen in a game booted fresh before each test.
 * Tests place the block, open its screen by using it with an empty hand, type into edit boxes
 * picked by index and press buttons found by their Russian labels, then check the block entity,
 * the level, its templates and the player's messages. Widget indexes follow the screen's order: 0
 * is the name, 1 to 3 the offset, 4 to 6 the size, 7 the integrity and 8 the seed.
 */
package com.example.discai;

import static org.junit.jupiter.api.Assertions.*;

import com.example.discai.block.ModBlocks;
import com.example.discai.block.entity.CustomStructureBlockEntity;
import com.example.discai.client.StructureBlockRenderer;
import com.example.discai.screen.StructureScreen;
import com.example.discai.world.HorrorWorldData;
import host.Launcher;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StructureBlockTest {
    /**
     * Reassigned before each test, so no test sees blocks or templates left by another.
     */
    Launcher game;
    ServerLevel level;

    @BeforeEach
    void boot() {
        game = Launcher.boot();
        level = game.player.m_284548_();
    }

    /**
     * Casts the block entity at pos, so the test fails at once if the placed block brings another
     * type.
     */
    CustomStructureBlockEntity place(BlockPos pos) {
        level.m_46597_(pos, ModBlocks.STRUCTURE_BLOCK.get().m_49966_());
        return (CustomStructureBlockEntity) level.m_7702_(pos);
    }

    /**
     * Uses the block with an empty stack and returns the screen then open on the client; the cast
     * fails if no structure screen opened.
     */
    StructureScreen open(BlockPos pos) {
        game.player.f_8941_.m_7179_(game.player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        return (StructureScreen) Minecraft.m_91087_().f_91080_;
    }

    /**
     * The widget at index i must be an edit box: field reads its text and type replaces it.
     */
    static String field(StructureScreen s, int i) { return ((EditBox) s.widgets().get(i)).m_94155_(); }
    static void type(StructureScreen s, int i, String v) { ((EditBox) s.widgets().get(i)).m_94144_(v); }
    /**
     * The cast leaves a null widget as null, which the empty-name test checks before pressing.
     */
    static Button button(StructureScreen s, String text) { return (Button) s.widget(text); }
    Block at(BlockPos p) { return level.m_8055_(p).m_60734_(); }

    @Test
    void rightClickOpensTheScreenWithTheBlocksOwnSettings() {
        BlockPos pos = new BlockPos(6, 64, 3);
        CustomStructureBlockEntity be = place(pos);
        be.setStructureName("tower");
        be.setOffset(new BlockPos(-2, 1, 3));
        be.setSize(new BlockPos(7, 8, 9));
        be.setSaveMode(true);
        be.setIntegrity(0.5f);
        Locale locale = Locale.getDefault();
        // The default locale is switched to Russian only while the screen opens and is restored in
        // finally; integrity must still show as 0.5 with a dot.
        Locale.setDefault(Locale.forLanguageTag("ru"));
        StructureScreen s;
        try { s = open(pos); } finally { Locale.setDefault(locale); }
        assertEquals(pos, s.m_6262_().getPos());
        assertEquals("tower", field(s, 0));
        String[] expected = {"-2", "1", "3", "7", "8", "9"};
        for (int i = 0; i < 6; i++) assertEquals(expected[i], field(s, i + 1));
        assertEquals("0.5", field(s, 7));
        assertNotNull(button(s, "ЧТЕНИЕ"));
        // Clicks 20 and 25 in from the top-left of a 250 by 280 panel centred on the screen, which
        // focuses the name field.
        s.m_6375_((s.f_96543_ - 250) / 2 + 20, (s.f_96544_ - 280) / 2 + 25, 0); // into the name field
        s.m_7933_(69, 18, 0); // E, the inventory key
        // The inventory key must not close the screen while typing, and the typed e is appended,
        // so tower becomes towere.
        s.m_5534_('e', 0);
        assertSame(s, Minecraft.m_91087_().f_91080_);
        assertEquals("towere", field(s, 0));
        button(s, "ОТМЕНА").m_5691_();
        assertNull(Minecraft.m_91087_().f_91074_.f_36096_, "menu closed");
    }

    @Test
    void doneSavesInSaveModeAndLoadsRotatedAtAnotherBlock() {
        BlockPos a = new BlockPos(4, 64, 4), b = new BlockPos(12, 64, 12);
        place(a);
        place(b);
        // Two blocks above a, at offsets (0, 1, 0) and (1, 1, 0); the size of 2 by 1 by 1 typed
        // next captures just these two.
        level.m_46597_(a.m_7918_(0, 1, 0), Blocks.f_50069_.m_49966_());
        level.m_46597_(a.m_7918_(1, 1, 0), Blocks.f_50493_.m_49966_());

        StructureScreen s = open(a);
        type(s, 0, "hut");
        type(s, 4, "2");
        type(s, 5, "1");
        type(s, 6, "1");
        Button mode = button(s, "ЗАПИСЬ");
        // Pressing puts the block in save mode, which shows the same label the first test saw for
        // a block set to save mode.
        mode.m_5691_();
        assertEquals("ЧТЕНИЕ", mode.m_6035_().getString());
        button(s, "ГОТОВО").m_5691_();
        assertNull(Minecraft.m_91087_().f_91080_);
        assertNull(Minecraft.m_91087_().f_91074_.f_36096_);
        assertEquals(2, level.m_215082_().templates.get(new ResourceLocation("discai", "hut")).blocks.size());

        s = open(b);
        type(s, 0, "hut");
        // Rotated 90 degrees clockwise about b, the block from (0, 1, 0) stays put, the one from
        // (1, 1, 0) lands at (0, 1, 1), and (1, 1, 0) stays empty.
        button(s, "90").m_5691_();
        button(s, "ГОТОВО").m_5691_();
        assertEquals(Rotation.CLOCKWISE_90, ((CustomStructureBlockEntity) level.m_7702_(b)).getRotation());
        assertEquals(Blocks.f_50069_, at(b.m_7918_(0, 1, 0)));
        assertEquals(Blocks.f_50493_, at(b.m_7918_(0, 1, 1)));
        assertTrue(level.m_46859_(b.m_7918_(1, 1, 0)));
    }

    @Test
    void integrityAndSeedTypedInTheScreenPlaceTheSamePartOfTheStructureEachLoad() {
        BlockPos a = new BlockPos(4, 64, 4), b = new BlockPos(20, 64, 4);
        place(a);
        CustomStructureBlockEntity be = place(b);
        // Fills a 3 by 3 by 3 cube of 27 positions above a, which is then saved with size 3 on
        // each axis.
        for (BlockPos p : BlockPos.m_121940_(a.m_7918_(0, 1, 0), a.m_7918_(2, 3, 2))) level.m_46597_(p, Blocks.f_50069_.m_49966_());
        StructureScreen s = open(a);
        type(s, 0, "cube");
        for (int i = 4; i <= 6; i++) type(s, i, "3");
        button(s, "ЗАПИСЬ").m_5691_();
        button(s, "ГОТОВО").m_5691_();
        List<BlockPos> first = null;
        // Loads twice at b with integrity 0.3 and seed 42; each load must place some but not all
        // of the 27, the placed blocks are cleared so the next load starts empty, and the second
        // load must match the first position for position.
        for (int load = 0; load < 2; load++) {
            s = open(b);
            type(s, 0, "cube");
            type(s, 7, "0.3");
            type(s, 8, "42");
            button(s, "ГОТОВО").m_5691_();
            assertEquals(0.3f, be.getIntegrity(), 1e-6);
            assertEquals(42, be.getSeed());
            List<BlockPos> placed = new ArrayList<>();
            for (BlockPos p : BlockPos.m_121940_(b.m_7918_(0, 1, 0), b.m_7918_(2, 3, 2)))
                if (at(p) == Blocks.f_50069_) { placed.add(p.m_7949_()); level.m_46597_(p, Blocks.f_50016_.m_49966_()); }
            assertTrue(placed.size() > 0 && placed.size() < 27, placed.size() + " of 27");
            if (first != null) assertEquals(first, placed);
            first = placed;
        }
    }

    @Test
    void anEmptyOrUnsavedNameChangesNothing() {
        BlockPos a = new BlockPos(4, 64, 4);
        place(a);
        level.m_46597_(a.m_7918_(0, 1, 0), Blocks.f_50069_.m_49966_());
        int templates = level.m_215082_().templates.size();
        StructureScreen s = open(a);
        // Saving with the name left empty must add no template.
        button(s, "ЗАПИСЬ").m_5691_();
        button(s, "ГОТОВО").m_5691_();
        assertEquals(templates, level.m_215082_().templates.size());

        s = open(a);
        type(s, 0, "never_saved");
        // Load mode is chosen only if the screen offers that button; loading a name never saved
        // must leave the block above a unchanged and the next position empty.
        if (button(s, "ЧТЕНИЕ") != null) button(s, "ЧТЕНИЕ").m_5691_();
        button(s, "ГОТОВО").m_5691_();
        assertEquals(Blocks.f_50069_, at(a.m_7918_(0, 1, 0)));
        assertTrue(level.m_46859_(a.m_7918_(1, 1, 0)));
    }

    @Test
    void calculateButtonsFitOffsetAndSizeToTheBuild() {
        BlockPos c = new BlockPos(20, 64, 20);
        CustomStructureBlockEntity be = place(c);
        // Blocks at (2, 0, 1) and (3, 2, -1) span x 2 to 3, y 0 to 2 and z -1 to 1, giving offset
        // (2, 0, -1) and size (2, 3, 3).
        level.m_46597_(c.m_7918_(2, 0, 1), Blocks.f_50069_.m_49966_());
        level.m_46597_(c.m_7918_(3, 2, -1), Blocks.f_50069_.m_49966_());
        button(open(c), "РАСЧЁТ").m_5691_();
        assertEquals(new BlockPos(2, 0, -1), be.getOffset());
        assertEquals(new BlockPos(2, 3, 3), be.getSize());

        // Adding (-1, 4, 0) widens the span to x -1 to 3 and y 0 to 4, so the size becomes (5, 5,
        // 3).
        level.m_46597_(c.m_7918_(-1, 4, 0), Blocks.f_50069_.m_49966_());
        button(open(c), "РАСЧЁТ РАЗМЕРА").m_5691_();
        assertEquals(new BlockPos(-1, 0, -1), be.getOffset());
        assertEquals(new BlockPos(5, 5, 3), be.getSize());
    }

    @Test
    void worldButtonsSetTimeWeatherDifficultyAndHorrorFlag() {
        BlockPos pos = new BlockPos(3, 64, 3);
        place(pos);
        StructureScreen s = open(pos);
        type(s, 16, "6000");
        button(s, "Установить время").m_5691_();
        button(s, "Гроза").m_5691_();
        // Compared modulo 24000, so the check holds whatever day the level is on.
        assertEquals(6000, level.dayTime % 24000);
        assertTrue(game.player.messages.contains("Время установлено: 6000"));
        assertTrue(level.raining && level.thundering);
        assertTrue(game.player.messages.contains("Погода изменена"));
        button(s, "Дождь").m_5691_();
        assertTrue(level.raining && !level.thundering);
        button(s, "Ясно").m_5691_();
        assertFalse(level.raining || level.thundering);

        button(s, "Сложный").m_5691_();
        assertEquals(Difficulty.HARD, level.m_46791_());
        assertTrue(game.player.messages.contains("Сложность изменена"));

        // The horror button's label shows the current state, so pressing ВКЛ turns the mechanics
        // off and the button then reads ВЫКЛ.
        button(s, "Хоррор: ВКЛ").m_5691_();
        assertFalse(HorrorWorldData.get(level).isHorrorEnabled());
        assertTrue(game.player.messages.contains("Хоррор-механики: ВЫКЛ"));
        button(s, "Хоррор: ВЫКЛ").m_5691_();
        assertTrue(HorrorWorldData.get(level).isHorrorEnabled());
        assertTrue(game.player.messages.contains("Хоррор-механики: ВКЛ"));

        // With permission level 0, every press must change nothing: difficulty stays hard, horror
        // stays on and no template named x is saved.
        game.player.permissionLevel = 0;
        type(s, 0, "x");
        for (String b : new String[] {"Мирный", "Хоррор: ВКЛ", "ЗАПИСЬ", "ГОТОВО"}) button(s, b).m_5691_();
        assertEquals(Difficulty.HARD, level.m_46791_());
        assertTrue(HorrorWorldData.get(level).isHorrorEnabled());
        assertFalse(level.m_215082_().templates.containsKey(new ResourceLocation("discai", "x")), "not an operator");
    }

    @Test
    void rendererDrawsTheBoxOnlyWhileShowBoundsIsOn() {
        CustomStructureBlockEntity be = place(new BlockPos(5, 64, 5));
        Minecraft mc = Minecraft.m_91087_();
        // The renderer found for the block entity must be StructureBlockRenderer, and it requests
        // the lines buffer while show bounds is on, as it is for the freshly placed block, and not
        // after it is turned off.
        assertInstanceOf(StructureBlockRenderer.class, mc.m_167982_().m_112265_(be));
        mc.renderFrame();
        assertTrue(mc.lastBuffers.requested.contains("lines"));
        be.setShowBounds(false);
        mc.renderFrame();
        assertFalse(mc.lastBuffers.requested.contains("lines"));
    }
}

/*
 * Client-side editor screen for the structure block at one fixed position. It copies the menu's
 * stored name, offset, size, integrity and seed into text fields, and turns button presses into
 * StructureActionPacket messages sent to the server. Field text is parsed only when needed, with
 * fallbacks, and copied back into the menu before detect and execute; execute also saves the menu
 * into the block entity and then closes the screen. The time, weather, difficulty and horror
 * buttons send their own packets without touching the menu. Rotation and horror state live only in
 * this screen.
 */
package com.example.discai.screen;

import com.example.discai.menu.CustomStructureMenu;
import com.example.discai.network.ModMessages;
import com.example.discai.network.StructureActionPacket;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class StructureScreen extends AbstractContainerScreen<CustomStructureMenu> {

    /**
     * Drawn at the 250x280 panel size set in the constructor, sampled from a 256x256 texture
     * sheet.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("discai", "textures/gui/admin_block_gui.png");
    /**
     * Taken from the menu once at construction; every packet this screen sends targets this
     * position.
     */
    private final BlockPos pos;

    private EditBox nameField;
    private EditBox offsetX, offsetY, offsetZ;
    private EditBox sizeX, sizeY, sizeZ;
    private EditBox integrityField;
    private EditBox seedField;
    /**
     * Set only by the four rotation buttons. It starts at 0 for each new screen and is never read
     * from the menu, so it is sent as 0 unless a button is pressed.
     */
    private int rotation = 0;
    private EditBox timeField;
    private Button weatherClear;
    private Button weatherRain;
    private Button weatherThunder;
    private Button difficultyPeaceful;
    private Button difficultyEasy;
    private Button difficultyNormal;
    private Button difficultyHard;
    private Button horrorToggle;
    /**
     * Kept only on the client; each toggle sends the new value rather than asking the server.
     */
    private boolean currentHorrorState = true;

    public StructureScreen(CustomStructureMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.pos = menu.getPos();
        // Panel width and height; m_7856_ and m_7286_ both centre on these values.
        this.f_97726_ = 250;
        this.f_97727_ = 280;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel; with a screen 400 wide, left = (400 - 250) / 2 = 75, and each widget
        // is placed as an offset from it.
        int left = (this.f_96543_ - this.f_97726_) / 2;
        // The extra 2 pixels put the widgets slightly lower than the background, which m_7286_
        // centres without this shift.
        int top = (this.f_96544_ - this.f_97727_) / 2 + 2;

        CustomStructureMenu menu = this.m_6262_();

        nameField = new EditBox(this.f_96547_, left + 15, top + 20, 205, 20, Component.m_237119_());
        nameField.m_94199_(128);
        nameField.m_94144_(menu.getStructureName());
        this.m_142416_(nameField);

        offsetX = createNumberField(left + 15, top + 50, menu.getOffsetX());
        offsetY = createNumberField(left + 75, top + 50, menu.getOffsetY());
        offsetZ = createNumberField(left + 135, top + 50, menu.getOffsetZ());

        sizeX = createNumberField(left + 15, top + 75, menu.getSizeX());
        sizeY = createNumberField(left + 75, top + 75, menu.getSizeY());
        sizeZ = createNumberField(left + 135, top + 75, menu.getSizeZ());

        integrityField = new EditBox(this.f_96547_, left + 15, top + 100, 82, 20, Component.m_237119_());
        // Locale.ROOT always writes a dot, for example 1.0 becomes "1.0", so parseFloat can read
        // it back. A comma form such as "1,0" would fail to parse and fall back to 1.0.
        integrityField.m_94144_(String.format(Locale.ROOT, "%.1f", menu.getIntegrity()));
        seedField = new EditBox(this.f_96547_, left + 107, top + 100, 82, 20, Component.m_237119_());
        seedField.m_94144_(String.valueOf(menu.getSeed()));
        this.m_142416_(integrityField);
        this.m_142416_(seedField);

        // Each rotation button only stores its angle; nothing is sent until detect, corner or
        // execute.
        int rotY = top + 130;
        this.m_142416_(Button.m_253074_(Component.m_237113_("0"), b -> setRotation(0))
                .m_252987_(left + 15, rotY, 30, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("90"), b -> setRotation(90))
                .m_252987_(left + 50, rotY, 35, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("180"), b -> setRotation(180))
                .m_252987_(left + 90, rotY, 40, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("270"), b -> setRotation(270))
                .m_252987_(left + 135, rotY, 40, 20).m_253136_());

        // The label reflects the menu's mode when the screen opens, and toggleMode keeps it in
        // step afterwards.
        Button modeBtn = Button.m_253074_(Component.m_237113_(menu.isSaveMode() ? "ЧТЕНИЕ" : "ЗАПИСЬ"), this::toggleMode)
                .m_252987_(left + 185, rotY, 60, 20).m_253136_();
        this.m_142416_(modeBtn);

        this.m_142416_(Button.m_253074_(Component.m_237113_("РАСЧЁТ"), b -> sendCalculate())
                .m_252987_(left + 185, top + 75, 60, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("РАСЧЁТ РАЗМЕРА"), b -> sendCorner())
                .m_252987_(left + 15, top + 160, 110, 20).m_253136_());

        // The world-control rows stack at 25-pixel steps below this y: time, then weather,
        // difficulty and the horror toggle.
        int worldY = top + 190;
        timeField = new EditBox(this.f_96547_, left + 15, worldY, 70, 20, Component.m_237119_());
        // Starts at "0" on each open rather than at the current world time.
        timeField.m_94144_("0");
        this.m_142416_(timeField);
        this.m_142416_(Button.m_253074_(Component.m_237113_("Установить время"), b -> sendSetTime())
                .m_252987_(left + 90, worldY, 100, 20).m_253136_());

        int weatherY = worldY + 25;
        weatherClear = Button.m_253074_(Component.m_237113_("Ясно"), b -> sendWeather(0))
                .m_252987_(left + 15, weatherY, 50, 20).m_253136_();
        weatherRain = Button.m_253074_(Component.m_237113_("Дождь"), b -> sendWeather(1))
                .m_252987_(left + 70, weatherY, 50, 20).m_253136_();
        weatherThunder = Button.m_253074_(Component.m_237113_("Гроза"), b -> sendWeather(2))
                .m_252987_(left + 125, weatherY, 50, 20).m_253136_();
        this.m_142416_(weatherClear);
        this.m_142416_(weatherRain);
        this.m_142416_(weatherThunder);

        int diffY = weatherY + 25;
        difficultyPeaceful = Button.m_253074_(Component.m_237113_("Мирный"), b -> sendDifficulty(0))
                .m_252987_(left + 15, diffY, 50, 20).m_253136_();
        difficultyEasy = Button.m_253074_(Component.m_237113_("Лёгкий"), b -> sendDifficulty(1))
                .m_252987_(left + 70, diffY, 50, 20).m_253136_();
        difficultyNormal = Button.m_253074_(Component.m_237113_("Нормальный"), b -> sendDifficulty(2))
                .m_252987_(left + 125, diffY, 50, 20).m_253136_();
        difficultyHard = Button.m_253074_(Component.m_237113_("Сложный"), b -> sendDifficulty(3))
                .m_252987_(left + 180, diffY, 50, 20).m_253136_();
        this.m_142416_(difficultyPeaceful);
        this.m_142416_(difficultyEasy);
        this.m_142416_(difficultyNormal);
        this.m_142416_(difficultyHard);

        // Reset here so the label and state agree whenever the widgets are rebuilt.
        currentHorrorState = true;
        horrorToggle = Button.m_253074_(Component.m_237113_("Хоррор: ВКЛ"), this::toggleHorror)
                .m_252987_(left + 15, diffY + 25, 100, 20).m_253136_();
        this.m_142416_(horrorToggle);

        // Adds 55 instead of 25 so the bottom row clears the horror toggle row at diffY + 25.
        int bottomY = diffY + 55;
        Button execBtn = Button.m_253074_(Component.m_237113_("ГОТОВО"), b -> sendExecute())
                .m_252987_(left + 15, bottomY, 110, 20).m_253136_();
        Button cancelBtn = Button.m_253074_(Component.m_237113_("ОТМЕНА"), b -> this.m_7379_())
                .m_252987_(left + 130, bottomY, 110, 20).m_253136_();
        this.m_142416_(execBtn);
        this.m_142416_(cancelBtn);
    }

    /**
     * Builds a 50-wide integer field filled with the given value and registers it before returning
     * it, so callers only keep the reference.
     */
    private EditBox createNumberField(int x, int y, int value) {
        EditBox box = new EditBox(this.f_96547_, x, y, 50, 20, Component.m_237119_());
        box.m_94144_(String.valueOf(value));
        this.m_142416_(box);
        return box;
    }

    private void setRotation(int newRot) {
        this.rotation = newRot;
    }

    /**
     * Flips the menu's save flag on the client only; sendExecute reads it later to choose between
     * ACTION_SAVE and ACTION_LOAD.
     */
    private void toggleMode(Button btn) {
        CustomStructureMenu menu = this.m_6262_();
        menu.setSaveMode(!menu.isSaveMode());
        btn.m_93666_(Component.m_237113_(menu.isSaveMode() ? "ЧТЕНИЕ" : "ЗАПИСЬ"));
    }

    /**
     * Writes the fields into the menu first, then sends the same parsed values with ACTION_DETECT,
     * so the menu and the packet agree.
     */
    private void sendCalculate() {
        updateMenuFromFields();
        ModMessages.sendToServer(new StructureActionPacket(
                pos, StructureActionPacket.ACTION_DETECT, nameField.m_94155_(),
                parse(sizeX), parse(sizeY), parse(sizeZ),
                parse(offsetX), parse(offsetY), parse(offsetZ),
                rotation, parseFloat(integrityField), parseLong(seedField)));
    }

    /**
     * Sends zeros for size and offset, and unlike sendCalculate it does not copy the fields into
     * the menu.
     */
    private void sendCorner() {
        ModMessages.sendToServer(new StructureActionPacket(
                pos, StructureActionPacket.ACTION_CALC_CORNER, nameField.m_94155_(),
                0, 0, 0,
                0, 0, 0,
                rotation, parseFloat(integrityField), parseLong(seedField)));
    }
    /**
     * Non-numeric text parses to 0, so "abc" sends time 0.
     */
    private void sendSetTime() {
        int time = parse(timeField);
        ModMessages.sendToServer(new StructureActionPacket(pos, StructureActionPacket.ACTION_SET_TIME, time));
    }
    /**
     * The trailing false picks the constructor overload taking an int and a boolean; type is 0, 1
     * or 2 from the three weather buttons.
     */
    private void sendWeather(int type) {
        ModMessages.sendToServer(new StructureActionPacket(pos, StructureActionPacket.ACTION_SET_WEATHER, type, false));
    }
    /**
     * The trailing 0 picks the int-and-int constructor overload; diff runs 0 to 3 across the four
     * buttons.
     */
    private void sendDifficulty(int diff) {
        ModMessages.sendToServer(new StructureActionPacket(pos, StructureActionPacket.ACTION_SET_DIFFICULTY, diff, 0));
    }
    /**
     * The state is flipped before sending, so the packet carries the new value; the label is then
     * updated to match it.
     */
    private void toggleHorror(Button btn) {
        currentHorrorState = !currentHorrorState;
        ModMessages.sendToServer(new StructureActionPacket(pos, StructureActionPacket.ACTION_TOGGLE_HORROR, currentHorrorState));
        btn.m_93666_(Component.m_237113_("Хоррор: " + (currentHorrorState ? "ВКЛ" : "ВЫКЛ")));
    }

    /**
     * The order matters: the fields are copied into the menu before it saves to the block entity
     * and before the packet reads its getters, so both carry the typed values. The screen closes
     * only after the packet is sent.
     */
    private void sendExecute() {
        CustomStructureMenu menu = this.m_6262_();
        updateMenuFromFields();
        menu.saveChangesToBlockEntity();

        // The mode decides the action: save mode sends ACTION_SAVE and read mode sends
        // ACTION_LOAD.
        int mode = menu.isSaveMode() ? StructureActionPacket.ACTION_SAVE : StructureActionPacket.ACTION_LOAD;
        ModMessages.sendToServer(new StructureActionPacket(
                pos, mode, menu.getStructureName(),
                menu.getSizeX(), menu.getSizeY(), menu.getSizeZ(),
                menu.getOffsetX(), menu.getOffsetY(), menu.getOffsetZ(),
                rotation, menu.getIntegrity(), menu.getSeed()));
        this.m_7379_();
    }

    /**
     * Rotation comes from this screen's field, not from any text box.
     */
    private void updateMenuFromFields() {
        CustomStructureMenu menu = this.m_6262_();
        menu.setStructureName(nameField.m_94155_());
        menu.setOffset(parse(offsetX), parse(offsetY), parse(offsetZ));
        menu.setSize(parse(sizeX), parse(sizeY), parse(sizeZ));
        menu.setIntegrity(parseFloat(integrityField));
        menu.setSeed(parseLong(seedField));
        menu.setRotation(rotation);
    }

    /**
     * Trims before parsing, so " 7 " gives 7. Text such as "12.5", an empty box or an overflow
     * gives 0.
     */
    private int parse(EditBox box) {
        try { return Integer.parseInt(box.m_94155_().trim()); } catch (Exception e) { return 0; }
    }
    /**
     * Falls back to 1.0 rather than 0, so a blank integrity box reads as 1.0.
     */
    private float parseFloat(EditBox box) {
        try { return Float.parseFloat(box.m_94155_().trim()); } catch (Exception e) { return 1.0f; }
    }
    /**
     * Any unparsable seed becomes 0.
     */
    private long parseLong(EditBox box) {
        try { return Long.parseLong(box.m_94155_().trim()); } catch (Exception e) { return 0L; }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Same centring as m_7856_ but without the 2-pixel shift.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // Draws the whole 250x280 panel from the texture's top-left corner.
        guiGraphics.m_280163_(TEXTURE, x, y, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 256, 256);
        guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("Блок-конструктор"), this.f_96543_ / 2, y + 7, 0xFFFFFF);
        int left = x + 15;
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Название конструкции"), left, y + 9, 0x404040);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Относительные координаты"), left, y + 39, 0x404040);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Размер конструкции"), left, y + 64, 0x404040);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Целостность и сид"), left, y + 89, 0x404040);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Управление миром"), left, y + 179, 0x404040);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Called before super so the panel and widgets are drawn over it; m_280072_ runs last, on
        // top of everything else.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Each field is offered the character in turn, and || stops at the first one that takes
        // it; only if none does is it passed to super.
        return nameField.m_5534_(codePoint, modifiers) ||
                offsetX.m_5534_(codePoint, modifiers) || offsetY.m_5534_(codePoint, modifiers) || offsetZ.m_5534_(codePoint, modifiers) ||
                sizeX.m_5534_(codePoint, modifiers) ||sizeY.m_5534_(codePoint, modifiers) || sizeZ.m_5534_(codePoint, modifiers) ||
                integrityField.m_5534_(codePoint, modifiers) || seedField.m_5534_(codePoint, modifiers) || timeField.m_5534_(codePoint, modifiers) ||
                super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // As with characters, the fields get the key first. After that, any key other than 256 is
        // swallowed while the focused widget is an EditBox that returns true from m_94204_, so
        // such keys never reach super while someone is typing.
        return nameField.m_7933_(keyCode, scanCode, modifiers) ||
                offsetX.m_7933_(keyCode, scanCode, modifiers) || offsetY.m_7933_(keyCode, scanCode, modifiers) || offsetZ.m_7933_(keyCode, scanCode, modifiers) ||
                sizeX.m_7933_(keyCode, scanCode, modifiers) || sizeY.m_7933_(keyCode, scanCode, modifiers) || sizeZ.m_7933_(keyCode, scanCode, modifiers) ||
                integrityField.m_7933_(keyCode, scanCode, modifiers) || seedField.m_7933_(keyCode, scanCode, modifiers) || timeField.m_7933_(keyCode, scanCode, modifiers) ||
                (keyCode != 256 && this.m_7222_() instanceof EditBox box && box.m_94204_()) ||
                super.m_7933_(keyCode, scanCode, modifiers);
    }
}

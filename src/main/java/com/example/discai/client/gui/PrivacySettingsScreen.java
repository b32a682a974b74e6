/*
 * Lets the player switch three privacy flags held in ModConfig.COMMON (collectIp, collectGeo,
 * collectHostname) using on/off cycle buttons. Each button starts from the current config value.
 * Toggling a button applies nothing; saveSettings reads all three states at once and then closes
 * the screen. It either writes and saves the common config directly or sends the states to the
 * server as a SettingsSyncPacket. The widget setup and the render method both use centerX and a
 * base y of 50, so button rows and their labels must be moved together.
 */
package com.example.discai.client.gui;

import com.example.discai.config.ModConfig;
import com.example.discai.network.ModMessages;
import com.example.discai.network.SettingsSyncPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PrivacySettingsScreen extends Screen {

    private CycleButton<Boolean> ipButton;
    private CycleButton<Boolean> geoButton;
    private CycleButton<Boolean> hostnameButton;

    public PrivacySettingsScreen() {
        super(Component.m_237113_("Privacy settings DiscAI"));
    }

    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        int y = 50;
        // The change callback is empty, so a toggled value is read only when Save is pressed and
        // Cancel leaves the config untouched. Rows are 30 apart (y 50, 80, 110) at x centerX + 20,
        // right of the labels.
        ipButton = CycleButton.m_168916_(ModConfig.COMMON.collectIp.get())
                .m_168929_()
                .m_168936_(centerX + 20, y, 80, 20, Component.m_237119_(),
                        (button, value) -> {});
        this.m_142416_(ipButton);
        geoButton = CycleButton.m_168916_(ModConfig.COMMON.collectGeo.get())
                .m_168929_()
                .m_168936_(centerX + 20, y + 30, 80, 20, Component.m_237119_(),
                        (button, value) -> {});
        this.m_142416_(geoButton);
        hostnameButton = CycleButton.m_168916_(ModConfig.COMMON.collectHostname.get())
                .m_168929_()
                .m_168936_(centerX + 20, y + 60, 80, 20, Component.m_237119_(),
                        (button, value) -> {});
        this.m_142416_(hostnameButton);
        // Save sits at y 150 and Cancel at y 180, both 200 wide starting at centerX - 100.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), this::saveSettings)
                .m_252987_(centerX - 100, y + 100, 200, 20)
                .m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), btn -> this.m_7379_())
                .m_252987_(centerX - 100, y + 130, 200, 20)
                .m_253136_());
    }

    private void saveSettings(Button button) {
        boolean newIp = ipButton.m_168883_();
        boolean newGeo = geoButton.m_168883_();
        boolean newHostname = hostnameButton.m_168883_();
        // If this check holds, the values go straight into the common config and are saved to
        // disk. Otherwise they are sent only when a connection object is non-null; with neither,
        // the choices are dropped but the screen still closes.
        if (Minecraft.m_91087_().m_91091_()) {
            ModConfig.COMMON.collectIp.set(newIp);
            ModConfig.COMMON.collectGeo.set(newGeo);
            ModConfig.COMMON.collectHostname.set(newHostname);
            ModConfig.COMMON_SPEC.save();
        } else if (Minecraft.m_91087_().m_91403_() != null) {
            ModMessages.sendToServer(new SettingsSyncPacket(newIp, newGeo, newHostname));
        }
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 0xFFFFFF);
        int centerX = this.f_96543_ / 2;
        int y = 50;
        // Each label is 5 below its button row (55, 85, 115) so the text sits within the 20-pixel
        // button height. The super call comes last so the widgets draw over the opaque black fill.
        guiGraphics.m_280488_(this.f_96547_, "Show IP", centerX - 100, y + 5, 0xFFFFFF);
        guiGraphics.m_280488_(this.f_96547_, "Show geolocation", centerX - 100, y + 35, 0xFFFFFF);
        guiGraphics.m_280488_(this.f_96547_, "Show host name", centerX - 100, y + 65, 0xFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean m_169419_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}

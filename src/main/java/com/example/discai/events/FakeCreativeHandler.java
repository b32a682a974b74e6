/*
 * On each END-phase tick, sets ability flags for server players whose GameType is not CREATIVE,
 * SPECTATOR or ADVENTURE, using FakeCreativeToggle.isEnabled. When disabled, only f_35937_ is
 * cleared; f_35936_ and f_35935_ stay as they were. m_6885_ follows either branch, and the flags
 * are rewritten every tick rather than only when the toggle changes.
 */
package com.example.discai.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "discai")
public class FakeCreativeHandler {

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {

        if (!(event.player instanceof ServerPlayer player)) return;
        if (event.phase != TickEvent.Phase.END) return;

        GameType mode = player.f_8941_.m_9290_();

        if (mode == GameType.CREATIVE || mode == GameType.SPECTATOR || mode == GameType.ADVENTURE) return;

        boolean enabled = FakeCreativeToggle.isEnabled(player);

        Abilities ab = player.m_150110_();

        if (enabled) {

            ab.f_35938_ = true;     // Bauen erlaubt
            ab.f_35937_ = true;     // sofortiges Bauen wie im Creative Mode
            ab.f_35936_ = false;    // kein Fliegen
            ab.f_35935_ = false;

            player.m_6885_();

        } else {

            ab.f_35937_ = false;
            ab.f_35938_ = true;     // Bauen bleibt erlaubt

            player.m_6885_();
        }
    }
}

/*
 * Two helpers that each act on a single player: one plays a low-pitched sound at the player's
 * position, the other sends the given text to that player as a literal message.
 */
package com.example.discai.ai;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public class HorrorEvents {

    public static void playWhisper(ServerPlayer player) {
        player.m_9236_().m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_11689_.m_203334_(),
                SoundSource.PLAYERS,
                1.0f,
                0.2f
        );
    }

    public static void fakeMessage(
            ServerPlayer player,
            String message
    ) {
        // The message goes to this player only, so other players never see the fake join line.
        player.m_213846_(
                Component.m_237113_(message)
        );
    }
}

/*
 * Builds dark red, bold horror lines for chat. One method sends to a single player with the text
 * also scrambled into cycling glyphs. Another sends plain bold text to every other player on the
 * server. A third picks from a built-in list of twelve phrases and routes its choice through
 * sendHorrorMessage, so those picks come out scrambled too.
 */
package com.example.discai.messages;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class HorrorMessages {

    public static void sendHorrorMessage(Player player, String text) {
        MutableComponent message = Component.m_237113_("§4" + text)
                .m_130944_(ChatFormatting.BOLD, ChatFormatting.OBFUSCATED);

        player.m_213846_(message);
    }

    public static void sendHorrorMessageToAll(ServerPlayer except, String text) {
        // The component is built once, and the same instance is sent to each recipient.
        MutableComponent message = Component.m_237113_("§4" + text)
                .m_130940_(ChatFormatting.BOLD);

        for (ServerPlayer player : except.m_20194_().m_6846_().m_11314_()) {
            // Players are excluded by reference, so only the except instance is skipped; if no
            // other players are online, nothing is sent.
            if (player != except) {
                player.m_213846_(message);
            }
        }
    }

    public static void sendRandomHorrorMessage(Player player) {
        // The array is rebuilt on every call, and the choice is drawn from the level's random
        // source across its twelve entries.
        String[] messages = {
            "You feel like you're being watched...",
            "Something is moving in the dark",
            "Your skin is getting goosebumps",
            "There's a whisper from behind",
            "Do you hear footsteps behind you?",
            "This place seems alive",
            "Ты чувствуешь, что за тобой следят...",
            "Что-то движется в темноте",
            "Твоя кожа покрывается мурашками",
            "Сзади раздаётся шёпот",
            "Ты слышишь шаги за спиной",
            "Это место кажется живым"
        };

        String msg = messages[player.m_9236_().f_46441_.m_188503_(messages.length)];
        sendHorrorMessage(player, msg);
    }
}

/*
 * Sends a player one randomly chosen eerie chat line, styled as a faint italic whisper. The line
 * comes from a fixed pool of seven English and seven Russian phrases, and the choice is drawn from
 * the random source of the player's level.
 */
package com.example.discai.messages;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;

public class HallucinationMessages {

    private static final String[] HORROR_MESSAGES = {
        "You hear a whisper behind you...",
        "Someone is looking at you from the dark",
        "Your name is whispered",
        "Your heart is pounding faster",
        "Someone is here",
        "You thought you saw movement",
        "The air has become cold",
        "Ты слышишь шёпот за спиной...",
        "Кто-то смотрит на тебя из темноты",
        "Твоё имя прошептали",
        "Сердце колотится быстрее",
        "Здесь кто-то есть",
        "Тебе показалось движение",
        "Воздух стал холодным"
    };

    public static void sendRandomHallucination(Player player) {
        if (player.m_9236_().f_46443_) return;

        String msg = HORROR_MESSAGES[player.m_9236_().f_46441_.m_188503_(HORROR_MESSAGES.length)];
        // §8 makes the "[?]" tag dark grey and §7 turns the message light grey; the italic style
        // then applies to the whole line.
        MutableComponent component = Component.m_237113_("§8[?] §7" + msg)
                .m_130940_(ChatFormatting.ITALIC);

        player.m_213846_(component);
    }
}

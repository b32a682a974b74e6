/*
 * Rolls one number from 0 to 999 per call and fires events by value: 0 to 4 plays a whisper, 500
 * sends a fake join line, and 2 triggers a jumpscare. Because 2 also falls in the whisper range,
 * every jumpscare comes with a whisper.
 */
package com.example.discai.ai;

import java.util.Random;

import net.minecraft.server.level.ServerPlayer;

public class EventManager {

    private static final Random random = new Random();

    public static void tick(ServerPlayer player) {
        int chance = random.nextInt(1000);

        if (chance < 5)
            HorrorEvents.playWhisper(player);

        if (chance == 500)
            HorrorEvents.fakeMessage(player,
                    "AlreadyHereAI joined the game");

        if (chance == 2)
            JumpscareHandler.trigger(player);
    }
}

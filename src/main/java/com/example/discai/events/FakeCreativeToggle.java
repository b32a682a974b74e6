/*
 * Keeps the set of player UUIDs with fake creative on. toggle flips a player's membership and
 * shows the new state through m_5661_ with true. FakeCreativeHandler reads isEnabled each tick.
 * The set is static and in memory, so it is lost when the server stops and keeps entries after a
 * player leaves.
 */
package com.example.discai.events;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class FakeCreativeToggle {

    private static final Set<UUID> enabled = new HashSet<>();

    public static void toggle(ServerPlayer player) {

        if (enabled.contains(player.m_20148_())) {

            enabled.remove(player.m_20148_());

            player.m_5661_(
                    Component.m_237113_("§2Fake Creative disabled"),
                    true
            );

        } else {

            enabled.add(player.m_20148_());

            player.m_5661_(
                    Component.m_237113_("§2Fake Creative enabled"),
                    true
            );
        }
    }

    public static boolean isEnabled(ServerPlayer player) {
        return enabled.contains(player.m_20148_());
    }
}

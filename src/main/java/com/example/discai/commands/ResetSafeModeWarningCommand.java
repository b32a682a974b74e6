/*
 * Registers /resetsafemodewarning, which sends the executing player an OpenPrivacyScreenPacket so
 * their client shows the privacy settings screen again; it has no permission check and returns 1.
 */
package com.example.discai.commands;

import com.example.discai.network.ModMessages;
import com.example.discai.network.OpenPrivacyScreenPacket;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class ResetSafeModeWarningCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(
            Commands.m_82127_("resetsafemodewarning")
                .executes(ctx -> {
                    // Снова показываем игроку настройки приватности
                    ModMessages.sendToPlayer(ctx.getSource().m_81375_(), new OpenPrivacyScreenPacket());
                    return 1;
                })
        );
    }
}

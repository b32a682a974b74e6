/*
 * Registers an operator-gated /horror_toggle command that takes one word and sets the static flag
 * HorrorConfig.ENABLED, then reports the result to the caller. The suggestions offer "on" and
 * "off", matching ignores case, and any other word only sends a usage hint and leaves the flag
 * unchanged.
 */
package com.example.discai.events;

import com.example.discai.HorrorConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class HorrorToggleCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        // The mode argument uses StringArgumentType.word(), so it takes a single token with no
        // spaces. The suggestions below are hints only and do not limit what can be typed.
        dispatcher.register(
            Commands.m_82127_("horror_toggle")
                .requires(src -> src.m_6761_(2)) // OP
                .then(
                    Commands.m_82129_("mode", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            builder.suggest("on");
                            builder.suggest("off");
                            return builder.buildFuture();
                        })
                        .executes(ctx -> {
                            String mode = StringArgumentType.getString(ctx, "mode");

                            // equalsIgnoreCase lets "ON" or "Off" work too. The flag is static, so
                            // the new value applies across the whole process, not to one player or
                            // one world.
                            if (mode.equalsIgnoreCase("on")) {
                                HorrorConfig.ENABLED = true;
                                ctx.getSource().m_288197_(() -> Component.m_237113_("§aHorror filter active"), true);

                            } else if (mode.equalsIgnoreCase("off")) {
                                HorrorConfig.ENABLED = false;
                                ctx.getSource().m_288197_(() -> Component.m_237113_("§cHorror filter disabled"), true);

                            } else {
                                ctx.getSource().m_81352_(
                                        Component.m_237113_("§7Используй: /horror_toggle on | off")
                                );
                            }

                            // Returns 1 in all three branches, including the usage-hint branch, so
                            // Brigadier counts every call as a success.
                            return 1;
                        })
                )
        );
    }
}

/*
 * Registers "/testhorrorsign" for permission level 2, which calls
 * RedSignPlacement.placeRandomRedSign at the block where the running player stands, only when that
 * block is air.
 */
package com.example.discai.commands;

import com.example.discai.world.RedSignPlacement;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class TestHorrorSignCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(
            Commands.m_82127_("testhorrorsign")
                .requires(src -> src.m_6761_(2)) // OP
                .executes(ctx -> {
                    // Throws CommandSyntaxException when the source is not a player.
                    ServerPlayer player = ctx.getSource().m_81375_();
                    ServerLevel level = player.m_284548_();
                    BlockPos pos = player.m_20183_();

                    // Only air at the feet passes; standing in water, tall grass or snow layers
                    // refuses with 0.
                    if (!level.m_8055_(pos).m_60795_()) {
                        ctx.getSource().m_81352_(Component.m_237113_("§cЗдесь нет места для таблички"));
                        return 0;
                    }

                    RedSignPlacement.placeRandomRedSign(level, pos);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§cТабличка поставлена"), true);
                    return 1;
                })
        );
    }
}

/*
 * Registers "/mineshaft [structure]" for permission level 2, placing the named structure at the
 * running player's block position through MineshaftStructureGenerator.spawnStructureDirect and
 * reporting whether it was placed.
 */
package com.example.discai.commands;

import com.example.discai.world.MineshaftStructureGenerator;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class MineshaftCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(
            Commands.m_82127_("mineshaft")
                .requires(src -> src.m_6761_(2)) // OP
                .executes(ctx -> spawn(ctx, "mine_netherrack_obsidian_1"))
                .then(
                    Commands.m_82129_("structure", StringArgumentType.word())
                        .executes(ctx -> spawn(ctx, StringArgumentType.getString(ctx, "structure")))
                )
        );
    }

    private static int spawn(CommandContext<CommandSourceStack> ctx, String structure) throws CommandSyntaxException {
        // Имя структуры должно подходить для ResourceLocation
        if (!structure.matches("[a-z0-9_./-]+")) {
            ctx.getSource().m_81352_(Component.m_237113_("§cНеверное имя структуры: " + structure));
            return 0;
        }

        // Throws CommandSyntaxException when the source is not a player.
        ServerPlayer player = ctx.getSource().m_81375_();
        // Placement uses the player's current level and the block position they stand in.
        boolean placed = MineshaftStructureGenerator.spawnStructureDirect(player.m_284548_(), player.m_20183_(), structure);

        // A false result from the generator is reported as an error and returns 0.
        if (!placed) {
            ctx.getSource().m_81352_(Component.m_237113_("§cСтруктура " + structure + " не размещена"));
            return 0;
        }
        ctx.getSource().m_288197_(() -> Component.m_237113_("§aСтруктура " + structure + " размещена"), true);
        return 1;
    }
}

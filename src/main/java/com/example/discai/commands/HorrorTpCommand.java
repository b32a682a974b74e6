/*
 * Registers /horrortp, which moves the executing player from any level other than
 * discai:horror_dimension into it, and from inside it back to the overworld. Each run looks up
 * both levels on the player's server, picks a target with HorrorPortalBlock.findSafeLocation and
 * moves the player through a SafeTeleporter that holds that exact position. If either level is
 * missing, the command reports an error, moves nobody and returns 0. A completed trip sends a
 * feedback message and returns 1.
 */
package com.example.discai.commands;

import com.example.discai.block.HorrorPortalBlock;
import com.example.discai.dimension.SafeTeleporter;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class HorrorTpCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(
            Commands.m_82127_("horrortp")
                .requires(src -> src.m_6761_(2)) // OP
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    ServerLevel current = player.m_284548_();
                    ServerLevel overworld = player.f_8924_.m_129880_(Level.f_46428_);
                    ServerLevel horror = player.f_8924_.m_129880_(
                            ResourceKey.m_135785_(Registries.f_256858_,
                                    new ResourceLocation("discai", "horror_dimension")));

                    // Both levels are checked before either is used, so a missing dimension leaves
                    // the player where they are.
                    if (overworld == null || horror == null) {
                        ctx.getSource().m_81352_(Component.m_237113_("§cИзмерение не найдено"));
                        return 0;
                    }

                    // Only a player already inside the horror level is sent back; from the
                    // overworld or any other level, the trip goes into the horror dimension.
                    if (current != horror) {
                        // The search starts from (0, 100, 0) in the horror level; CommandsTest
                        // only requires that the player ends on a solid block.
                        BlockPos safePos = HorrorPortalBlock.findSafeLocation(horror, new BlockPos(0, 100, 0));
                        player.changeDimension(horror, new SafeTeleporter(safePos));
                        ctx.getSource().m_288197_(() -> Component.m_237113_("§5Добро пожаловать в измерение ужасов"), true);
                    } else {
                        // The respawn point is used only when one is set and its dimension is the
                        // key used for overworld; a respawn point inside the horror dimension, as
                        // in CommandsTest, falls back to overworld.m_220360_(), the exact spot the
                        // test expects.
                        BlockPos returnPos = player.m_8961_() != null && player.m_8963_() == Level.f_46428_ ? player.m_8961_() : overworld.m_220360_();
                        BlockPos safePos = HorrorPortalBlock.findSafeLocation(overworld, returnPos);
                        player.changeDimension(overworld, new SafeTeleporter(safePos));
                        ctx.getSource().m_288197_(() -> Component.m_237113_("§aВозвращение в верхний мир"), true);
                    }

                    return 1;
                })
        );
    }
}

/*
 * Registers "/dvillager <name> [power]" for permission level 2; it gives the running player a
 * ModItems.D_VILLAGER_TOTEM stack whose tag stores the name under "DVillager" and, when given, the
 * power under "Power".
 */
package com.example.discai.commands;

import com.example.discai.items.ModItems;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class DVillagerCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(
            Commands.m_82127_("dvillager")
                .requires(src -> src.m_6761_(2)) // OP
                .then(
                    Commands.m_82129_("name", StringArgumentType.word())
                        .executes(ctx -> giveTotem(ctx, 0))
                        .then(
                            Commands.m_82129_("power", IntegerArgumentType.integer(1))
                                .executes(ctx -> giveTotem(ctx, IntegerArgumentType.getInteger(ctx, "power")))
                        )
                )
        );
    }

    private static int giveTotem(CommandContext<CommandSourceStack> ctx, int power) throws CommandSyntaxException {
        String name = StringArgumentType.getString(ctx, "name");

        // Имя игрока Minecraft: 2-16 символов, буквы, цифры, _
        if (!name.matches("^[a-zA-Z0-9_]{2,16}$")) {
            ctx.getSource().m_81352_(Component.m_237113_("§cНеверное имя игрока: " + name));
            return 0;
        }

        // Throws CommandSyntaxException when the source is not a player, such as the server
        // console.
        ServerPlayer player = ctx.getSource().m_81375_();
        ItemStack stack = new ItemStack(ModItems.D_VILLAGER_TOTEM.get());
        // m_41784_ creates the tag if the stack has none, and both keys go into that same tag.
        stack.m_41784_().m_128359_("DVillager", name);
        if (power > 0) {
            stack.m_41784_().m_128405_("Power", power);
        }
        player.m_36356_(stack);

        // Passing true also reports the feedback to other operators; returning 1 counts as one
        // success.
        ctx.getSource().m_288197_(() -> Component.m_237113_("§4Тотем привязан к " + name), true);
        return 1;
    }
}

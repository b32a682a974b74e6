// Stand-in for Brigadier's StringArgumentType: a word, a (quotable) string, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private final int kind;

    private StringArgumentType(int kind) { this.kind = kind; }

    public static StringArgumentType word() { return new StringArgumentType(0); }
    /**
     * There is no greedyString() here, unlike Brigadier, so kind 2 is never built.
     */
    public static StringArgumentType string() { return new StringArgumentType(1); }
    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    @Override public String parse(StringReader reader) throws CommandSyntaxException {
        if (kind == 2) { String s = reader.getRemaining(); reader.setCursor(reader.getString().length()); return s; }
        return kind == 1 ? reader.readString() : reader.readUnquotedString();
    }
}

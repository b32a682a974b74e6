// Stand-in for Brigadier's CommandDispatcher: a node tree; execute walks space-separated tokens through it.
package com.mojang.brigadier;

import java.util.*;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }


    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        String[] err = new String[1];
        CommandNode<S> node = walk(root, new StringReader(input), source, args, err);
        if (node == null) throw new CommandSyntaxException(err[0] != null ? err[0] : UNKNOWN);
        if (node.getCommand() == null) throw new CommandSyntaxException(UNKNOWN);
        // Only the final node's command runs; redirects and forks, which Brigadier follows, are
        // not handled here.
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    // stand-in helper: the suggestion texts for the last (partial) token of input
    public List<String> completions(String input, S source) {
        int cut = input.lastIndexOf(' ');
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = cut < 0 ? root : walk(root, new StringReader(input.substring(0, cut)), source, args, new String[1]);
        List<String> out = new ArrayList<>();
        if (node == null) return out;
        String partial = input.substring(cut + 1);
        for (CommandNode<S> c : node.getChildren()) {
            if (!c.canUse(source)) continue;
            if (c.getType() == null) { if (c.getName().startsWith(partial.toLowerCase())) out.add(c.getName()); }
            else if (c.getCustomSuggestions() != null) {
                try { out.addAll(c.getCustomSuggestions().getSuggestions(new CommandContext<>(source, args), new SuggestionsBuilder(input, cut + 1)).join().getList()); }
                catch (CommandSyntaxException ignored) { }
            }
        }
        return out;
    }

    private CommandNode<S> walk(CommandNode<S> node, StringReader r, S source, Map<String, Object> args, String[] err) {
        if (!r.canRead()) return node;
        if (node != root) {
            if (r.peek() != ' ') { err[0] = "Incorrect argument for command"; return null; }
            r.skip();
        }
        int start = r.getCursor();
        // Every literal child is tried before any argument child, with backtracking on failure,
        // whereas Brigadier tries only the matching literal when one matches the token.
        for (int pass = 0; pass < 2; pass++) {
            for (CommandNode<S> c : node.getChildren()) {
                if ((c.getType() == null) != (pass == 0) || !c.canUse(source)) continue;
                r.setCursor(start);
                if (c.getType() == null) {
                    if (!r.readUnquotedString().equals(c.getName())) continue;
                } else {
                    try { args.put(c.getName(), c.getType().parse(r)); }
                    catch (CommandSyntaxException e) { err[0] = e.getMessage(); continue; }
                }
                CommandNode<S> res = walk(c, r, source, args, err);
                if (res != null) return res;
                args.remove(c.getName());
            }
        }
        if (err[0] == null && node != root) err[0] = "Incorrect argument for command";
        return null;
    }
}

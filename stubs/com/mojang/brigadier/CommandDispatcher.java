// Stand-in for Brigadier's CommandDispatcher (com.mojang:brigadier, not served here): a tree of
// literal words, executed against a typed line. Only the members this project calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> root = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        root.put(command.getLiteral(), command);
    }

    /** Walks the words of the line down the tree and runs the command of the last one. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, LiteralArgumentBuilder<S>> level = root;
        LiteralArgumentBuilder<S> node = null;
        int cursor = 0;
        for (String word : input.split(" ", -1)) {
            node = level.get(word);
            if (node == null) {
                throw new CommandSyntaxException("Unknown word '" + word + "' in: " + input, cursor);
            }
            level = node.getChildren();
            cursor += word.length() + 1;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Incomplete command: " + input, input.length());
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}

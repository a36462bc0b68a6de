// Stand-in for Minecraft's Component (the game is not served here): chat text made of coloured parts.
package net.minecraft.network.chat;

import java.util.function.ObjIntConsumer;

public interface Component {
    static MutableComponent literal(String text) { return new MutableComponent(text); }

    static MutableComponent empty() { return new MutableComponent(""); }

    /** The whole text, parts joined. */
    String getString();

    /** Hands on each non-empty part of the text in order, with its colour (-1 when it has none). */
    void visit(ObjIntConsumer<String> part);
}

// Stand-in for Brigadier's CommandSyntaxException (com.mojang:brigadier, not served here).
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final int cursor;

    public CommandSyntaxException(String message, int cursor) {
        super(message);
        this.cursor = cursor;
    }

    /** Where in the typed line the error was found. */
    public int getCursor() { return cursor; }
}

// Stand-in for Minecraft's CommandSourceStack (the game is not served here): who runs a command;
// its replies go to the chat that the host gives it.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final Consumer<Component> chat;

    public CommandSourceStack(Consumer<Component> chat) {
        this.chat = chat;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        chat.accept(message.get());
    }
}

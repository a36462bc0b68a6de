// Stand-in for Minecraft's CommandBuildContext (the game is not served here); nothing here reads it.
package net.minecraft.commands;

public interface CommandBuildContext {
}

// Stand-in for Minecraft's DeltaTracker (the game is not served here).
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}

// Stand-in for Minecraft's Level (the game is not served here).
package net.minecraft.world.level;

public class Level {
    private final boolean clientSide;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }
}

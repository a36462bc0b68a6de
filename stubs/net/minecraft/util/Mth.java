// Stand-in for Minecraft's Mth (the game is not served here).
package net.minecraft.util;

public class Mth {
    public static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}

// Stand-in for Minecraft's Font (the game is not served here): measures text and draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Matrix4f;

public class Font {
    public int width(String text) { return text.length() * 6; }

    public void drawInBatch(String text, float x, float y, int color, boolean shadow, Matrix4f pose,
                            MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int light) {
    }

    public enum DisplayMode { SEE_THROUGH }
}

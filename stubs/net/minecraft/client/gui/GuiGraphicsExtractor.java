// Stand-in for Minecraft's GuiGraphicsExtractor (the game is not served here): prints each thing
// a screen draws instead of drawing it.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("  fill %d,%d to %d,%d #%08X%n", x1, y1, x2, y2, color);
    }

    public void outline(int x, int y, int width, int height, int color) {
        System.out.printf("  box %d,%d %dx%d #%08X%n", x, y, width, height, color);
    }

    public void text(Font font, String text, int x, int y, int color) {
        System.out.printf("  text \"%s\" at %d,%d #%08X%n", text, x, y, color);
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }
}

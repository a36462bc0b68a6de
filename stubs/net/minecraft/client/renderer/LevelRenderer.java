// Stand-in for Minecraft's LevelRenderer (the game is not served here): only the target type of
// LevelRendererMixin, which the mixin config does not apply.
package net.minecraft.client.renderer;

public class LevelRenderer {
}

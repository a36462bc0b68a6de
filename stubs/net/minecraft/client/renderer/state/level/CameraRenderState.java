// Stand-in for Minecraft's CameraRenderState (the game is not served here).
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}

// Stand-in for Minecraft's level render state (the game is not served here): holds the camera state.
package net.minecraft.client.renderer.state.level;

public class LevelRenderState {
    public final CameraRenderState cameraRenderState = new CameraRenderState();
}

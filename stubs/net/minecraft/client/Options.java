// Stand-in for Minecraft's Options (the game is not served here): the camera type only.
package net.minecraft.client;

public class Options {
    private final CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() { return cameraType; }
}

// Stand-in for Minecraft's Camera (the game is not served here): a position and a rotation.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    public Vec3 position() { return position; }
    public Quaternionf rotation() { return rotation; }
    public void setPosition(Vec3 position) { this.position = position; }
}

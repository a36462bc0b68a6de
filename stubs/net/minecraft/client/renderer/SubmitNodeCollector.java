// Stand-in for Minecraft's SubmitNodeCollector (the game is not served here): the renderer that
// takes name tags for a frame. The host hands one in.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public interface SubmitNodeCollector {
    void submitNameTag(PoseStack poseStack, Vec3 pos, int layer, Component text, boolean seeThrough,
                       int light, double maxDistance, CameraRenderState cameraRenderState);
}

// Stand-in for Fabric API's LevelRenderContext (Fabric API is not served here): what one frame's
// level rendering hands to its listeners.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;

public record LevelRenderContext(GameRenderer gameRenderer, LevelRenderState levelState,
                                 SubmitNodeCollector submitNodeCollector, PoseStack poseStack) {
}

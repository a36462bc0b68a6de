/*
 * Alternative rendering path that draws the same health labels and floating numbers itself after
 * the level has rendered, using font batching rather than name-tag submission. It runs at the
 * return of LevelRenderer.renderLevel, filters entities by the same rules as the client entry
 * point, and builds a fresh pose stack for each label. Each stack first undoes the camera turn,
 * then translates to the camera-relative point, and hh$renderText applies the camera rotation
 * again so the text faces the viewer. All text is queued into the shared buffer source, which is
 * flushed once after the loop. The heart label is a single text line whose colour depends on the
 * health ratio.
 */
package codx.hh.fabric.mixin;

import codx.hh.client.FloatingNumber;
import codx.hh.client.FloatingNumberTracker;
import codx.hh.client.HeartsPosition;
import codx.hh.client.OverlaySettings;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelRenderer.class)
public abstract class LevelRendererMixin {

    @Shadow @Final private Minecraft minecraft;

    @Inject(method = "renderLevel", at = @At("RETURN"))
    private void hh$onRenderLevel(CallbackInfo ci) {
        if (minecraft.level == null || minecraft.player == null) return;

        float partialTick = minecraft.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        Vec3 cameraPos = minecraft.gameRenderer.getMainCamera().position();
        Camera camera = minecraft.gameRenderer.getMainCamera();
        // The view matrix is popped at RETURN, so each label's stack starts with the view turn.
        Quaternionf viewRotation = camera.rotation().conjugate(new Quaternionf());

        // Every label below is queued into this one buffer source and drawn together at the
        // endBatch call.
        MultiBufferSource.BufferSource bufferSource = minecraft.renderBuffers().bufferSource();

        for (Entity entity : minecraft.level.entitiesForRendering()) {
            if (!(entity instanceof LivingEntity living)) continue;
            if (!living.isAlive()) continue;
            if (entity == minecraft.player && minecraft.options.getCameraType().isFirstPerson()) continue;
            // Entities more than 32 blocks from the player are skipped.
            if (entity.distanceTo(minecraft.player) > 32) continue;

            // Positions are blended by the partial tick and made relative to the camera, matching
            // the translate calls below.
            double rx = Mth.lerp(partialTick, living.xOld, living.getX()) - cameraPos.x;
            double ry = Mth.lerp(partialTick, living.yOld, living.getY()) - cameraPos.y;
            double rz = Mth.lerp(partialTick, living.zOld, living.getZ()) - cameraPos.z;

            if (OverlaySettings.isShowHearts()) {
                float health = living.getHealth();
                float maxHealth = living.getMaxHealth();
                int color = hh$healthColor(health, maxHealth);
                // For example, 15.5 health out of 20 produces the numbers "15.5 / 20" after the
                // prefix character.
                String text = "\u2764 " + hh$fmt(health) + " / " + hh$fmt(maxHealth);

                Vec3 offset = hh$heartOffset(living, camera.rotation(), rx, ry, rz);
                PoseStack ps = new PoseStack();
                // The inverse camera rotation comes first, so the translation below happens along
                // world axes rather than view axes.
                ps.mulPose(viewRotation);
                ps.translate(offset.x, offset.y, offset.z);
                hh$renderText(ps, bufferSource, text, color);
            }

            for (FloatingNumber num : FloatingNumberTracker.getNumbers()) {
                if (num.getEntityId() != living.getId()) continue;
                if (num.isExpired()) continue;

                // Drift is scaled by entity height; at age 15 a 1.8-tall entity has risen 0.5 ×
                // 1.8 × 0.7 = 0.63 blocks.
                float drift = num.getAge() / 30f * living.getBbHeight() * 0.7f;
                PoseStack ps = new PoseStack();
                ps.mulPose(viewRotation);
                ps.translate(rx + num.getOffsetX(), ry + living.getBbHeight() * 0.7 + drift, rz + num.getOffsetZ());

                // Opacity fades over 30 ticks and bottoms out at 0.2, for example 127 alpha bits
                // at age 15.
                float alpha = Math.max(0.2f, 1f - num.getAge() / 30f);
                int alphaBits = (int) (alpha * 255f) << 24;
                int color = (num.getColor() & 0x00FFFFFF) | alphaBits;

                hh$renderText(ps, bufferSource, num.getText(), color);
            }
        }

        // Flushes every label queued during this frame in one batch.
        bufferSource.endBatch();
    }

    @Unique
    private Vec3 hh$heartOffset(LivingEntity entity, Quaternionf camRot, double rx, double ry, double rz) {
        HeartsPosition pos = OverlaySettings.getHeartsPosition();
        double h = entity.getBbHeight();
        double hw = entity.getBbWidth() * 0.5 + 0.35;
        return switch (pos) {
            case ABOVE -> new Vec3(rx, ry + h + 0.45, rz);
            case BELOW -> new Vec3(rx, ry - 0.2, rz);
            case LEFT, RIGHT -> {
                Vector3f right = new Vector3f(1, 0, 0);
                camRot.transform(right);
                double sign = (pos == HeartsPosition.RIGHT) ? 1.0 : -1.0;
                yield new Vec3(rx + right.x * sign * hw, ry + h * 0.6, rz + right.z * sign * hw);
            }
        };
    }

    @Unique
    private void hh$renderText(PoseStack ps, MultiBufferSource bufferSource, String text, int color) {
        ps.pushPose();
        // Billboard toward the camera
        ps.mulPose(minecraft.gameRenderer.getMainCamera().rotation());
        // The camera rotation already holds a half-turn, so only a negative y is needed for the
        // text to read upright once turned toward the camera.
        ps.scale(0.04f, -0.04f, 0.04f);

        // Shifting left by half the text width centres the label; text 50 units wide starts at x =
        // -25.
        float x = -minecraft.font.width(text) / 2f;
        minecraft.font.drawInBatch(text, x, 0, color, true, ps.last().pose(), bufferSource, Font.DisplayMode.SEE_THROUGH, 0x60000000, 15728880);
        ps.popPose();
    }

    @Unique
    private static int hh$healthColor(float hp, float max) {
        // A non-positive maximum is treated as full health, which avoids dividing by zero.
        float ratio = max > 0 ? hp / max : 1.0f;
        // Ratios above 0.6 get the first colour, those above 0.3 the second, and the rest the
        // third; 10 out of 20 is 0.5 and gets the second.
        if (ratio > 0.6f) return 0xFF55FF55;
        if (ratio > 0.3f) return 0xFFFFDD00;
        return 0xFFFF4444;
    }

    @Unique
    private static String hh$fmt(float value) {
        // Values within 0.05 of a whole number print as integers, so 19.97 gives "20", while 19.5
        // gives "19.5".
        return Math.abs(value - Math.round(value)) < 0.05f ? Integer.toString(Math.round(value)) : String.format("%.1f", value);
    }
}

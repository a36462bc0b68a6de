/*
 * Client entry point that draws health labels and floating damage or healing numbers beside nearby
 * living entities on every rendered frame. Initialisation loads the overlay settings, advances the
 * floating-number tracker at the end of each client tick, hooks the level render's
 * submit-collection phase, and adds a client command that opens the settings screen. Each frame,
 * collectSubmits walks the rendered entities and computes each one's interpolated camera-relative
 * position and a push toward the camera. It then hands heart rows, a vertical character column or
 * the tracker's numbers to submitScaled, which submits name tags at those points. Overlay settings
 * are read again on every frame.
 */
package codx.hh.fabric.client;

import codx.hh.client.FloatingNumber;
import codx.hh.client.FloatingNumberTracker;
import codx.hh.client.HealthBarMode;
import codx.hh.client.HealthHUDScreen;
import codx.hh.client.HeartsPosition;
import codx.hh.client.LabelHelper;
import codx.hh.client.OverlaySettings;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class HealthHUDFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        OverlaySettings.initialize();

        ClientTickEvents.END_CLIENT_TICK.register(mc -> FloatingNumberTracker.tick());
        LevelRenderEvents.COLLECT_SUBMITS.register(HealthHUDFabricClient::collectSubmits);

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommands.literal("healthhud")
                        .executes(ctx -> {
                            // The screen change runs as a scheduled task rather than directly
                            // inside the command callback; returning 1 reports the command as
                            // successful to Brigadier.
                            Minecraft.getInstance().schedule(() ->
                                    Minecraft.getInstance().setScreen(new HealthHUDScreen()));
                            return 1;
                        })));
    }

    private static void collectSubmits(LevelRenderContext context) {
        var mc = Minecraft.getInstance();
        // Nothing is drawn outside a loaded world, since the distance check below needs the local
        // player.
        if (mc.level == null || mc.player == null) return;

        float partialTick = mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        Camera camera = context.gameRenderer().getMainCamera();
        Vec3 cameraPos = camera.position();
        Quaternionf camRot = camera.rotation();
        CameraRenderState camState = context.levelState().cameraRenderState;
        SubmitNodeCollector nodeCollector = context.submitNodeCollector();
        PoseStack ps = context.poseStack();
        // Either missing piece would make every name-tag submission impossible, so the whole frame
        // is skipped.
        if (ps == null || camState == null) return;

        for (Entity entity : mc.level.entitiesForRendering()) {
            if (!(entity instanceof LivingEntity living)) continue;
            if (!living.isAlive()) continue;
            // The local player is labelled only in third-person views, where their own body is
            // visible.
            if (entity == mc.player && mc.options.getCameraType().isFirstPerson()) continue;
            // Entities more than 32 blocks from the player, not from the camera, get no labels.
            if (entity.distanceTo(mc.player) > 32) continue;

            // Blending the previous and current tick positions by the partial tick keeps labels
            // moving smoothly between ticks; every later position is built from these
            // camera-relative offsets.
            double rx = Mth.lerp(partialTick, living.xOld, living.getX()) - cameraPos.x;
            double ry = Mth.lerp(partialTick, living.yOld, living.getY()) - cameraPos.y;
            double rz = Mth.lerp(partialTick, living.zOld, living.getZ()) - cameraPos.z;

            HeartsPosition pos = OverlaySettings.getHeartsPosition();
            boolean vertical = pos == HeartsPosition.LEFT || pos == HeartsPosition.RIGHT;
            // Push labels horizontally toward the camera so they sit in front of the entity's hitbox
            double toCamX = -rx;
            double toCamZ = -rz;
            double toCamLen = Math.sqrt(toCamX * toCamX + toCamZ * toCamZ);
            double pushX = 0;
            double pushZ = 0;
            // When the entity is almost straight above or below the camera the horizontal
            // direction is undefined, so no push is applied instead of dividing by a near-zero
            // length.
            if (toCamLen > 0.001) {
                // For example, an entity 3 east and 4 south of the camera with width 0.6 gives
                // length 5 and offset 0.53, so the push is (-0.318, -0.424).
                double offset = living.getBbWidth() * 0.55 + 0.2;
                pushX = toCamX / toCamLen * offset;
                pushZ = toCamZ / toCamLen * offset;
            }

            if (OverlaySettings.isShowHearts()) {
                float health = living.getHealth();
                float maxHealth = living.getMaxHealth();
                HealthBarMode mode = OverlaySettings.getHealthBarMode();
                float hScale = OverlaySettings.getHealthBarScale();

                List<Component> rows = LabelHelper.buildHeartComponents(health, maxHealth, mode);
                Vec3 basePos = heartOffset(living, camRot, rx, ry, rz, pushX, pushZ);
                double rowSpacing = 0.30 * hScale;

                // LEFT and RIGHT draw one column of characters beside the entity; ABOVE and BELOW
                // stack the rows downward from basePos, with row 1 placed 0.30 × scale below row
                // 0.
                if (vertical) {
                    String flat = LabelHelper.buildFlatHeartString(health, maxHealth, mode);
                    submitVertical(nodeCollector, ps, living, camRot, rx, ry, rz, pushX, pushZ, flat, 0xFFFF3333, hScale, camState);
                } else {
                    for (int r = 0; r < rows.size(); r++) {
                        Vec3 rowPos = new Vec3(basePos.x, basePos.y - r * rowSpacing, basePos.z);
                        submitScaled(nodeCollector, ps, rowPos, 0, rows.get(r), hScale, camState);
                    }
                }
            }

            for (FloatingNumber num : FloatingNumberTracker.getNumbers()) {
                if (num.getEntityId() != living.getId()) continue;
                if (num.isExpired()) continue;
                // Numbers already spawned are hidden as soon as both toggles are off.
                if (!OverlaySettings.isShowDamageNumbers() && !OverlaySettings.isShowHealingNumbers()) continue;
                // Drift grows linearly with age; at age 15 and speed 1 the label has risen 0.6
                // blocks.
                float drift = num.getAge() / 30f * 1.2f * OverlaySettings.getNumberSpeed();
                // Opacity falls over 30 ticks but never drops below 0.2; at age 15 alpha is 0.5,
                // giving alpha bits 127 in the top byte.
                float alpha = Math.max(0.2f, 1f - num.getAge() / 30f);
                int alphaBits = (int) (alpha * 255f) << 24;
                int color = (num.getColor() & 0x00FFFFFF) | alphaBits;
                // Numbers start at half the entity's height and share the same push toward the
                // camera as the hearts.
                Vec3 numPos = new Vec3(rx + num.getOffsetX() + pushX, ry + living.getBbHeight() * 0.5 + drift, rz + num.getOffsetZ() + pushZ);
                Component comp = Component.literal(num.getText()).withColor(color);
                // Numbers use layer 1 and see-through rendering, unlike the heart labels.
                submitScaled(nodeCollector, ps, numPos, 1, comp, OverlaySettings.getDamageNumberScale(), camState, true);
            }
        }
    }

    /**
     * Places each character of text on its own line at the camera's left or right of the entity,
     * taking only 30% of the push so the column stays beside the body.
     */
    private static void submitVertical(SubmitNodeCollector nodeCollector, PoseStack ps,
                                        LivingEntity living, Quaternionf camRot,
                                        double rx, double ry, double rz,
                                        double pushX, double pushZ,
                                        String text, int color, float scale, CameraRenderState camState) {
        double h = living.getBbHeight();
        // The side distance grows with the entity's width and the configured entity offset.
        double hw = (living.getBbWidth() * 0.5 + 0.4) * OverlaySettings.getEntityOffset();
        HeartsPosition pos = OverlaySettings.getHeartsPosition();

        Vector3f right = new Vector3f(1, 0, 0);
        // Rotating the unit x axis by the camera rotation gives the camera's right direction in
        // world space, so the column stays on the screen's left or right whichever way the camera
        // faces.
        camRot.transform(right);
        double sign = (pos == HeartsPosition.RIGHT) ? 1.0 : -1.0;
        double sideX = rx + right.x * sign * hw + pushX * 0.3;
        double sideZ = rz + right.z * sign * hw + pushZ * 0.3;

        // One character per line, centred vertically on the entity
        int len = text.length();
        double spacing = 0.22 * scale;
        double totalHeight = (len - 1) * spacing;
        // With 5 characters at scale 1, spacing is 0.22 and the span is 0.88, so the first
        // character sits 0.44 above mid-height and the last 0.44 below.
        double startY = ry + h * 0.5 + totalHeight / 2;

        for (int i = 0; i < len; i++) {
            Component c = Component.literal(String.valueOf(text.charAt(i))).withColor(color);
            Vec3 charPos = new Vec3(sideX, startY - i * spacing, sideZ);
            submitScaled(nodeCollector, ps, charPos, 0, c, scale, camState);
        }
    }

    /**
     * Chooses the anchor point for the heart rows from the configured position, scaling the gap by
     * the entity offset setting.
     */
    private static Vec3 heartOffset(LivingEntity entity, Quaternionf camRot,
                                     double rx, double ry, double rz,
                                     double pushX, double pushZ) {
        HeartsPosition pos = OverlaySettings.getHeartsPosition();
        double h = entity.getBbHeight();
        double offset = 0.45 * OverlaySettings.getEntityOffset();
        return switch (pos) {
            case ABOVE -> new Vec3(rx + pushX, ry + h + offset, rz + pushZ);
            // BELOW sits 0.4 × offset under the feet, for example 0.18 blocks when the entity
            // offset is 1.
            case BELOW -> new Vec3(rx + pushX, ry - offset * 0.4, rz + pushZ);
            case LEFT, RIGHT -> {
                double sideOffset = (entity.getBbWidth() * 0.5 + 0.35) * OverlaySettings.getEntityOffset();
                Vector3f right = new Vector3f(1, 0, 0);
                camRot.transform(right);
                double sign = (pos == HeartsPosition.RIGHT) ? 1.0 : -1.0;
                yield new Vec3(
                        rx + right.x * sign * sideOffset,
                        ry + h * 0.6,
                        rz + right.z * sign * sideOffset);
            }
        };
    }

    /**
     * Convenience overload for labels that are not see-through.
     */
    private static void submitScaled(SubmitNodeCollector collector, PoseStack ps,
                                     Vec3 pos, int layer, Component comp, float scale, CameraRenderState camState) {
        submitScaled(collector, ps, pos, layer, comp, scale, camState, false);
    }

    private static void submitScaled(SubmitNodeCollector collector, PoseStack ps,
                                     Vec3 pos, int layer, Component comp, float scale, CameraRenderState camState, boolean seethrough) {
        // Scales within 0.005 of 1 skip the push, scale and pop steps entirely.
        if (Math.abs(scale - 1.0F) < 0.005F) {
            collector.submitNameTag(ps, pos, layer, comp, seethrough, 15728880, 64.0, camState);
            return;
        }
        // Scale the pose and divide the position so the label stays anchored at the same world point
        ps.pushPose();
        ps.scale(scale, scale, scale);
        // With scale 2 and position (1, 2, 3), the label is submitted at (0.5, 1, 1.5), which the
        // doubled pose maps back to (1, 2, 3).
        Vec3 scaledPos = new Vec3(pos.x / scale, pos.y / scale, pos.z / scale);
        collector.submitNameTag(ps, scaledPos, layer, comp, seethrough, 15728880, 64.0, camState);
        // Popping restores the shared pose stack so that later labels are not scaled twice.
        ps.popPose();
    }
}

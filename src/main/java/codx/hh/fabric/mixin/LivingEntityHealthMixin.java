/*
 * Watches each living entity's health on the client side at the end of every tick and turns
 * changes into floating numbers. Losses spawn a negative number and gains a positive one through
 * the shared tracker, each subject to its own toggle. The previous health is stored per entity
 * instance, so each entity is compared only against its own earlier value.
 */
package codx.hh.fabric.mixin;

import codx.hh.client.FloatingNumberTracker;
import codx.hh.client.OverlaySettings;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityHealthMixin {

    // Negative until the first client tick records a baseline
    @Unique
    private float hh$previousHealth = -1.0f;

    @Inject(method = "tick", at = @At("TAIL"))
    private void hh$onTick(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        // Server-side ticks return here, so numbers come only from health seen by the client.
        if (self.level() == null || !self.level().isClientSide()) return;

        float currentHealth = self.getHealth();

        // Without this baseline, the first tick would compare against -1 and spawn a healing
        // number equal to the whole current health.
        if (hh$previousHealth < 0f) {
            hh$previousHealth = currentHealth;
            return;
        }

        float delta = currentHealth - hh$previousHealth;
        // The baseline moves before the threshold check, so changes under 0.1 are discarded rather
        // than accumulated; two steps of 0.05 never produce a number.
        hh$previousHealth = currentHealth;

        if (Math.abs(delta) < 0.1f) return;

        if (delta < 0 && OverlaySettings.isShowDamageNumbers()) {
            // A drop from 20 to 14.5 spawns "-5.5".
            FloatingNumberTracker.spawn(self, "-" + hh$format(Math.abs(delta)), 0xFFFF4444);
        } else if (delta > 0 && OverlaySettings.isShowHealingNumbers()) {
            FloatingNumberTracker.spawn(self, "+" + hh$format(delta), 0xFF44FF44);
        }
    }

    @Unique
    private static String hh$format(float value) {
        // Values within 0.05 of a whole number print as integers, and all others print with one
        // decimal.
        return Math.abs(value - Math.round(value)) < 0.05f
                ? Integer.toString(Math.round(value))
                : String.format("%.1f", value);
    }
}

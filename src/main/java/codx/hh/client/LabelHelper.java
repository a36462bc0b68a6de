/*
 * Turns a health value and its maximum into health-bar text in the chosen HealthBarMode.
 * buildHeartComponents returns coloured rows, wrapped by the hearts-per-row setting and capped at
 * 40 slots. buildFlatHeartString returns one uncoloured line capped at 20 slots. Both split max
 * into equal slots and mark each one full, half or empty against its threshold. healthColor picks
 * a colour from the fraction of health left, and fmt shortens the numbers.
 */
package codx.hh.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class LabelHelper {
    private LabelHelper() {}

    // ── Coloured component rows ─────────────────────────────────────────────────

    public static List<Component> buildHeartComponents(float health, float max, HealthBarMode mode) {
        if (mode == HealthBarMode.NUMBERS_ONLY) {
            return List.of(Component.literal("❤ " + fmt(health) + " / " + fmt(max))
                    .withColor(healthColor(health, max)));
        }

        int perRow = OverlaySettings.getHeartsPerRow();
        // max is rounded to whole slots and clamped to 1..40. Max 20 gives 20 slots of 1 HP each,
        // and max 100 gives 40 slots of 2.5 HP. Max 0 gives one slot of 0 HP, which any health of
        // zero or more fills.
        int slots = Math.min(40, Math.max(1, Math.round(max)));
        float hpSlot = max / slots;
        // This is ceiling division: 20 slots at 10 per row make 2 rows, and 25 slots make 3.
        int numRows = (slots + perRow - 1) / perRow;
        List<Component> result = new ArrayList<>();

        for (int row = 0; row < numRows; row++) {
            MutableComponent rowComp = Component.empty();
            for (int col = 0; col < perRow; col++) {
                int slot = row * perRow + col;
                // The last row may be short, and the break stops it at the slot count.
                if (slot >= slots) break;
                // Slot i is full once health reaches (i + 1) * hpSlot, and half once it reaches
                // half a slot less. With hpSlot 1 and health 7.5, slots 0 to 6 are full, slot 7 is
                // half and the rest are empty.
                float threshold = (slot + 1) * hpSlot;
                float half = threshold - hpSlot * 0.5f;
                if (health >= threshold) {
                    rowComp.append(Component.literal("❤").withColor(0xFFFF3333));
                } else if (health >= half) {
                    rowComp.append(Component.literal("❥").withColor(0xFFFF7777));
                } else {
                    rowComp.append(Component.literal("❤").withColor(0xFF4A0000));
                }
            }
            result.add(rowComp);
        }

        // The numbers go in their own row below the hearts.
        if (mode == HealthBarMode.HEARTS_AND_NUMBERS) {
            result.add(Component.literal(fmt(health) + " / " + fmt(max))
                    .withColor(healthColor(health, max)));
        }

        return result;
    }

    // ── Plain-text label ─────────────────────────────────────────────────────────

    public static String buildFlatHeartString(float health, float max, HealthBarMode mode) {
        if (mode == HealthBarMode.NUMBERS_ONLY) {
            return "❤ " + fmt(health) + " / " + fmt(max);
        }

        // This caps at 20, not 40, so the same max can give different slot sizes. Max 40 gives 20
        // slots of 2 HP here, but 40 slots of 1 HP in the coloured rows.
        int slots = Math.min(20, Math.max(1, Math.round(max)));
        float hpSlot = max / slots;
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < slots; i++) {
            float threshold = (i + 1) * hpSlot;
            float half = threshold - hpSlot * 0.5f;
            // Without colour, a third symbol marks empty slots, whereas the coloured version
            // reuses the full symbol in dark red.
            if (health >= threshold)      sb.append('❤');
            else if (health >= half)      sb.append('❥');
            else                          sb.append('♥');
        }

        if (mode == HealthBarMode.HEARTS_AND_NUMBERS) {
            sb.append("  ").append(fmt(health)).append(" / ").append(fmt(max));
        }

        return sb.toString();
    }

    // ── Helpers ──────────────────────────────────────────────────────────────────

    public static int healthColor(float hp, float max) {
        // The fraction left decides the colour: above 0.6 is green, above 0.3 is yellow, anything
        // else is red. So 6/20 = 0.3 is red. A max of zero or less counts as full health.
        float f = max > 0 ? hp / max : 1f;
        if (f > 0.6f) return 0xFF55FF55;
        if (f > 0.3f) return 0xFFFFDD00;
        return 0xFFFF4444;
    }

    public static String fmt(float v) {
        // Values within 0.05 of a whole number print as integers, and others print with one
        // decimal: 7.98 becomes "8" and 7.5 stays "7.5".
        return Math.abs(v - Math.round(v)) < 0.05f
                ? Integer.toString(Math.round(v))
                : String.format("%.1f", v);
    }
}

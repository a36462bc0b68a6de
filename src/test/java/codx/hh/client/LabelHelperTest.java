package codx.hh.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class LabelHelperTest {
    private static final String FULL = "❤ #FFFF3333", HALF = "❥ #FFFF7777", EMPTY = "❤ #FF4A0000";

    private static List<String> parts(Component component) {
        List<String> parts = new ArrayList<>();
        component.visit((text, color) -> parts.add(String.format("%s #%08X", text, color)));
        return parts;
    }

    @Test
    void heartRowsShowFullHalfAndEmptyHeartsThenTheNumbers() {
        // 80 max health gives 40 slots of 2 HP, 10 to a row: 5 HP fills two and half the third.
        List<Component> rows = LabelHelper.buildHeartComponents(5f, 80f, HealthBarMode.HEARTS_AND_NUMBERS);

        assertEquals(5, rows.size());
        List<String> first = new ArrayList<>(List.of(FULL, FULL, HALF));
        first.addAll(Collections.nCopies(7, EMPTY));
        assertEquals(first, parts(rows.get(0)));
        assertEquals(Collections.nCopies(10, EMPTY), parts(rows.get(3)));
        assertEquals(List.of("5 / 80 #FFFF4444"), parts(rows.get(4)));
        assertEquals("❤❤❥♥", LabelHelper.buildFlatHeartString(2.5f, 4f, HealthBarMode.HEARTS_ONLY));
        assertEquals(List.of("❤ 20 / 20 #FF55FF55"),
                parts(LabelHelper.buildHeartComponents(19.97f, 20f, HealthBarMode.NUMBERS_ONLY).get(0)));
    }

    @Test
    void healthColourChangesAboveSixtyAndAboveThirtyPercent() {
        assertEquals(0xFF55FF55, LabelHelper.healthColor(12.5f, 20f));
        assertEquals(0xFFFFDD00, LabelHelper.healthColor(12f, 20f));
        assertEquals(0xFFFFDD00, LabelHelper.healthColor(6.5f, 20f));
        assertEquals(0xFFFF4444, LabelHelper.healthColor(6f, 20f));
        assertEquals(0xFF55FF55, LabelHelper.healthColor(0f, 0f));
    }
}

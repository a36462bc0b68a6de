/*
 * Builds a settings panel that writes every change straight into OverlaySettings, whose setters
 * save to disk. init places three cycle buttons, one button per HeartsPosition, five sliders and a
 * Done button. extractRenderState draws the panel, section labels, separators and a highlight
 * behind the current position button, then hands off to the Screen base. Both methods derive the
 * same layout from the screen size, so their offsets must stay in step for the drawings to line up
 * with the widgets.
 */
package codx.hh.client;

import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HealthHUDScreen extends Screen {

    /**
     * The panel is centred vertically as (height - PANEL_H) / 2, so on a screen shorter than 356
     * pixels its top edge is above zero and off-screen.
     */
    private static final int PANEL_W = 260;
    private static final int PANEL_H = 356;
    /**
     * Each row is 26 pixels apart and widgets are 20 high, which leaves a 6-pixel gap between
     * them.
     */
    private static final int ROW_H   = 26;

    // ARGB colours
    private static final int BG        = 0xE0303030;
    private static final int BORDER    = 0xFFaaaaaa;
    private static final int TITLE_C   = 0xFFFFCC44;
    private static final int SECTION   = 0xFF88CCFF;

    public HealthHUDScreen() {
        super(Component.literal("Health HUD Settings"));
    }

    @Override
    protected void init() {
        int cx  = this.width / 2;
        // The first widget row sits 24 pixels below the panel edge, which leaves room for the
        // title drawn at py + 8. extractRenderState computes the same value.
        int top = (this.height - PANEL_H) / 2 + 24;

        // ── Display section ───────────────────────────────────────────────────
        this.addRenderableWidget(CycleButton.builder(
                        (HealthBarMode m) -> Component.literal("Health Bar: " + m.label()),
                        OverlaySettings.getHealthBarMode())
                .withValues(Arrays.asList(HealthBarMode.values()))
                .create(cx - 100, top, 200, 20, Component.empty(),
                        (btn, val) -> OverlaySettings.setHealthBarMode(val)));

        // Each toggle writes through on every click, so every change triggers a full settings
        // save.
        this.addRenderableWidget(CycleButton.onOffBuilder(OverlaySettings.isShowDamageNumbers())
                .create(cx - 100, top + ROW_H, 200, 20,
                        Component.literal("Damage Numbers"),
                        (btn, val) -> OverlaySettings.setShowDamageNumbers(val)));

        this.addRenderableWidget(CycleButton.onOffBuilder(OverlaySettings.isShowHealingNumbers())
                .create(cx - 100, top + ROW_H * 2, 200, 20,
                        Component.literal("Healing Numbers"),
                        (btn, val) -> OverlaySettings.setShowHealingNumbers(val)));

        // ── Position row ──────────────────────────────────────────────────────
        int posY  = top + ROW_H * 3 + 18;
        // Four 54-wide buttons with 3-pixel gaps give totalW = 4 * 54 + 3 * 3 = 225. So bx = cx -
        // 112, and the buttons start at bx, bx + 57, bx + 114 and bx + 171. This width assumes
        // exactly four HeartsPosition values.
        int bw    = 54;
        int gap   = 3;
        int totalW = bw * 4 + gap * 3;
        int bx    = cx - totalW / 2;

        for (HeartsPosition pos : HeartsPosition.values()) {
            // The ordinal picks the slot, so buttons follow the enum order, and a name like ABOVE
            // is shown as "Above".
            int i = pos.ordinal();
            // A click only stores the position. The green highlight follows because
            // extractRenderState reads the setting on every frame.
            this.addRenderableWidget(Button.builder(
                            Component.literal(capitalize(pos.name().toLowerCase())),
                            btn -> OverlaySettings.setHeartsPosition(pos))
                    .bounds(bx + i * (bw + gap), posY, bw, 20)
                    .build());
        }

        // ── Scale & speed sliders ─────────────────────────────────────────────
        int sTop = posY + ROW_H + 14;
        int sw   = 200;
        int sx   = cx - sw / 2;

        // Each slider maps its 0..1 position linearly onto [min, max] and passes a float to the
        // setter.
        this.addRenderableWidget(new HHSlider(sx, sTop,           sw, 20,
                "Health Bar Size",   0.5, 2.0, OverlaySettings.getHealthBarScale(),    OverlaySettings::setHealthBarScale));
        this.addRenderableWidget(new HHSlider(sx, sTop + ROW_H,   sw, 20,
                "Damage Num Size",   0.5, 2.0, OverlaySettings.getDamageNumberScale(), OverlaySettings::setDamageNumberScale));
        this.addRenderableWidget(new HHSlider(sx, sTop + ROW_H*2, sw, 20,
                "Entity Offset",     0.1, 3.0, OverlaySettings.getEntityOffset(),      OverlaySettings::setEntityOffset));
        this.addRenderableWidget(new HHSlider(sx, sTop + ROW_H*3, sw, 20,
                "Float Speed",       0.2, 4.0, OverlaySettings.getNumberSpeed(),       OverlaySettings::setNumberSpeed));
        // The float is rounded before storing, so 7.6 becomes 8, and setHeartsPerRow then clamps
        // the result to 1..20. The label still shows the unrounded value with two decimals.
        this.addRenderableWidget(new HHSlider(sx, sTop + ROW_H*4, sw, 20,
                "Hearts Per Row",    1.0, 20.0, OverlaySettings.getHeartsPerRow(),     v -> OverlaySettings.setHeartsPerRow(Math.round(v))));

        // ── Done ──────────────────────────────────────────────────────────────
        int panelBottom = (this.height - PANEL_H) / 2 + PANEL_H;
        // The Done button sits 26 pixels above the panel's bottom edge, which is found by the same
        // centring as the panel.
        this.addRenderableWidget(Button.builder(Component.literal("Done"), btn -> onClose())
                .bounds(cx - 50, panelBottom - 26, 100, 20)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        // These values repeat init's geometry so that labels, lines and the highlight line up with
        // the widgets.
        int cx  = this.width / 2;
        int px  = cx - PANEL_W / 2;
        int py  = (this.height - PANEL_H) / 2;
        int top = py + 24;

        // Panel background + border
        g.fill(px, py, px + PANEL_W, py + PANEL_H, BG);
        g.outline(px, py, PANEL_W, PANEL_H, BORDER);

        g.centeredText(this.font, "Health HUD Settings", cx, py + 8, TITLE_C);

        // Section labels
        g.text(this.font, "§lDisplay",        px + 10, top - 10,                                SECTION);
        // This label lands at top + 83, which is 13 pixels above the position row at posY = top +
        // 96.
        g.text(this.font, "§lBar Position",    px + 10, top + ROW_H * 3 + 5,                     SECTION);

        // Position highlight
        HeartsPosition current = OverlaySettings.getHeartsPosition();
        int bw    = 54, gap = 3, totalW = bw * 4 + gap * 3;
        int bx    = cx - totalW / 2;
        int posY  = top + ROW_H * 3 + 18;
        int i     = current.ordinal();
        // The highlight extends 1 pixel past the button on every side (posY - 1 to posY + 21 for a
        // 20-high button) and is drawn in translucent green. Its slot comes from the ordinal,
        // matching the button order in init.
        g.fill(bx + i * (bw + gap) - 1, posY - 1,
               bx + i * (bw + gap) + bw + 1, posY + 21, 0x8800DD44);

        // This works out to posY + 29, which is 11 pixels above the first slider, placed at posY +
        // 40 in init.
        int sTop = posY + ROW_H + 3;
        g.text(this.font, "§lScale & Speed",   px + 10, sTop,                                    SECTION);

        // Faint separator lines
        int lx1 = px + 8, lx2 = px + PANEL_W - 8;
        // Each separator is a 1-pixel strip just above a section label, inset 8 pixels from the
        // panel's sides.
        g.fill(lx1, top - 13,   lx2, top - 12,   0x44FFFFFF);
        g.fill(lx1, posY - 14,  lx2, posY - 13,  0x44FFFFFF);
        g.fill(lx1, sTop - 2,   lx2, sTop - 1,   0x44FFFFFF);

        // This is called last, so whatever the Screen base draws lands on top of the panel.
        super.extractRenderState(g, mouseX, mouseY, delta);
    }

    /**
     * Returning false keeps the game running while the panel is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }

    /**
     * Null and empty input come back unchanged, and only the first character is upper-cased.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    // ── Slider helper ─────────────────────────────────────────────────────────

    private static class HHSlider extends AbstractSliderButton {
        private final String label;
        private final double min, max;
        private final Consumer<Float> onChange;

        HHSlider(int x, int y, int w, int h, String label, double min, double max,
                 double current, Consumer<Float> onChange) {
            // The start position is (current - min) / (max - min). For example, a scale of 1.0 on
            // 0.5..2.0 gives 0.333. If min equals max, the double division yields NaN or infinity.
            super(x, y, w, h, Component.empty(), (current - min) / (max - min));
            this.label    = label;
            this.min      = min;
            this.max      = max;
            this.onChange = onChange;
            // The base class is handed an empty message, so this call sets the initial label text.
            this.updateMessage();
        }

        @Override
        protected void updateMessage() {
            // This reverses the constructor mapping. For example, a position of 0.5 on 0.1..3.0
            // shows "Entity Offset: 1.55".
            double v = this.min + this.value * (this.max - this.min);
            this.setMessage(Component.literal(String.format("%s: %.2f", this.label, v)));
        }

        @Override
        protected void applyValue() {
            // The value is narrowed to float for the setter, and each call reaches a setter that
            // rewrites the settings file.
            this.onChange.accept((float)(this.min + this.value * (this.max - this.min)));
        }
    }
}

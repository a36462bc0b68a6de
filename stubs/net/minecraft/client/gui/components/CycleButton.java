// Stand-in for Minecraft's CycleButton (the game is not served here): each click moves to the next
// value and reports it; it shows "caption: value", or the value alone when the caption is empty.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component caption;
    private final Function<T, Component> valueText;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component caption, Function<T, Component> valueText,
                        List<T> values, T value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, caption);
        this.caption = caption;
        this.valueText = valueText;
        this.values = values;
        this.value = value;
        this.onValueChange = onValueChange;
        updateMessage();
    }

    public static <T> Builder<T> builder(Function<T, Component> valueText, T initialValue) {
        return new Builder<>(valueText, initialValue);
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return builder((Boolean on) -> Component.literal(on ? "ON" : "OFF"), initialValue).withValues(List.of(true, false));
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Always steps forward, where the game's button steps back while Shift is held. A value
        // not in the list has index -1, so the first value comes next.
        value = values.get((values.indexOf(value) + 1) % values.size());
        updateMessage();
        onValueChange.onValueChange(this, value);
    }

    private void updateMessage() {
        Component shown = valueText.apply(value);
        String name = caption.getString();
        setMessage(name.isEmpty() ? shown : Component.literal(name + ": ").append(shown));
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueText;
        private final T initialValue;
        /**
         * Without withValues the list stays empty and create goes ahead, where the game's builder
         * throws for missing values.
         */
        private List<T> values = List.of();

        Builder(Function<T, Component> valueText, T initialValue) {
            this.valueText = valueText;
            this.initialValue = initialValue;
        }

        public Builder<T> withValues(List<T> values) {
            this.values = values;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component caption, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, caption, valueText, values, initialValue, onValueChange);
        }
    }
}

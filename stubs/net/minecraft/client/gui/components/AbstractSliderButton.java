// Stand-in for Minecraft's AbstractSliderButton (the game is not served here): a value from 0 to 1
// that a click sets from where it lands along the slider.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double mouseX, double mouseY) {
        double old = value;
        value = Math.max(0.0, Math.min(1.0, (mouseX - x) / (width - 1)));
        if (value != old) applyValue();
        updateMessage();
    }
}

// Stand-in for Minecraft's MutableComponent (the game is not served here): a text with a colour
// and the components appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ObjIntConsumer;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private int color = -1;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withColor(int color) {
        this.color = color;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        visit((part, partColor) -> sb.append(part));
        return sb.toString();
    }

    @Override
    public void visit(ObjIntConsumer<String> part) {
        if (!text.isEmpty()) part.accept(text, color);
        for (Component sibling : siblings) sibling.visit(part);
    }
}

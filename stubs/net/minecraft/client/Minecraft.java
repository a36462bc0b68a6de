// Stand-in for the game client (Minecraft is not served here): holds the client world, the
// player, the camera, the open screen and the tasks scheduled for the next tick. It renders
// nothing; the host example drives it.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.world.entity.LivingEntity;

public class Minecraft {
    /** The GUI-scaled size of the window that screens are laid out in. */
    private static final int GUI_WIDTH = 960, GUI_HEIGHT = 540;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final Font font = new Font();
    public ClientLevel level;
    public LivingEntity player;
    public Screen screen;
    private final DeltaTracker deltaTracker = runsNormally -> 1.0f;
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static Minecraft getInstance() { return INSTANCE; }

    public void schedule(Runnable task) { tasks.add(task); }

    /** Runs the scheduled tasks, as the game does at the start of a tick. */
    public void runScheduledTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(GUI_WIDTH, GUI_HEIGHT);
    }

    public DeltaTracker getDeltaTracker() { return deltaTracker; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
}

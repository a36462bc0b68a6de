// Host example: plays the game's part for the mod (Minecraft and Fabric Loader are not served
// here). Loaded by Launcher's class loader, so the mod's mixins apply. It calls the entrypoints,
// fires the command callbacks, sets up a client world, runs ticks and frames as the game does,
// and takes chat lines: commands, or "X Y" mouse clicks while a screen is open.
package host;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class Game {
    private static final Minecraft MC = Minecraft.getInstance();
    private static final CommandDispatcher<CommandSourceStack> SERVER_COMMANDS = new CommandDispatcher<>();
    private static final CommandDispatcher<FabricClientCommandSource> CLIENT_COMMANDS = new CommandDispatcher<>();

    private Game() {}

    public static void run(List<String> mainEntrypoints, List<String> clientEntrypoints, List<String> chatLines)
            throws ReflectiveOperationException {
        for (String name : mainEntrypoints) ((ModInitializer) create(name)).onInitialize();
        for (String name : clientEntrypoints) ((ClientModInitializer) create(name)).onInitializeClient();
        CommandRegistrationCallback.EVENT.listeners()
                .forEach(l -> l.register(SERVER_COMMANDS, null, Commands.CommandSelection.INTEGRATED));
        ClientCommandRegistrationCallback.EVENT.listeners().forEach(l -> l.register(CLIENT_COMMANDS, null));

        MC.level = new ClientLevel();
        MC.player = spawn("player", 0, 0, 0, 20, 20);
        LivingEntity zombie = spawn("zombie", 2, 0, 5, 20, 20);
        LivingEntity villager = spawn("villager", -3, 0, 4, 20, 4);
        spawn("iron golem", 5, 0, 8, 100, 100);
        spawn("cow", 40, 0, 0, 10, 10);
        MC.gameRenderer.getMainCamera().setPosition(new Vec3(0, 1.62, 0));

        tick();
        zombie.setHealth(zombie.getHealth() - 9);
        villager.setHealth(villager.getHealth() + 2);
        tick();
        tick();
        frame();

        for (String line : chatLines) {
            System.out.println("> " + line);
            if (MC.screen != null) click(line);
            else if (line.startsWith("/")) command(line.substring(1));
            tick();
            frame();
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className, true, Game.class.getClassLoader()).getConstructor().newInstance();
    }

    private static LivingEntity spawn(String kind, double x, double y, double z, float maxHealth, float health) {
        LivingEntity entity = new LivingEntity(MC.level, 0.6f, 1.8f, maxHealth);
        entity.setPos(x, y, z);
        entity.setHealth(health);
        MC.level.addEntity(entity);
        System.out.printf("spawned %s #%d at %.0f, %.0f, %.0f with %.0f / %.0f health%n",
                kind, entity.getId(), x, y, z, health, maxHealth);
        return entity;
    }

    private static void tick() {
        MC.runScheduledTasks();
        for (Entity entity : MC.level.entitiesForRendering()) entity.tick();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(MC));
    }

    private static void frame() {
        System.out.println("frame:");
        LevelRenderContext context = new LevelRenderContext(MC.gameRenderer, new LevelRenderState(),
                Game::printNameTag, new PoseStack());
        LevelRenderEvents.COLLECT_SUBMITS.listeners().forEach(l -> l.collectSubmits(context));
        if (MC.screen != null) {
            System.out.println(" screen \"" + MC.screen.getTitle().getString() + "\":");
            MC.screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 1.0f);
        }
    }

    /** Client commands first, then the server's, as the game does. */
    private static void command(String line) {
        try {
            try {
                CLIENT_COMMANDS.execute(line, new FabricClientCommandSource() {});
            } catch (CommandSyntaxException e) {
                if (e.getCursor() > 0) throw e;
                SERVER_COMMANDS.execute(line, new CommandSourceStack(reply -> System.out.println("[chat] " + reply.getString())));
            }
        } catch (CommandSyntaxException e) {
            System.out.println("[error] " + e.getMessage());
        }
    }

    private static void click(String line) {
        String[] xy = line.trim().split("\\s+");
        try {
            MC.screen.mouseClicked(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
        } catch (RuntimeException e) {
            System.out.println("[error] a screen is open: type X Y to click there");
        }
    }

    /** The renderer's part: prints each name tag where the pose puts it, relative to the camera. */
    private static void printNameTag(PoseStack poseStack, Vec3 pos, int layer, Component text, boolean seeThrough,
                                     int light, double maxDistance, CameraRenderState cameraRenderState) {
        Vector3f at = poseStack.last().pose().transformPosition(new Vector3f((float) pos.x, (float) pos.y, (float) pos.z));
        StringBuilder parts = new StringBuilder();
        text.visit((part, color) -> parts.append(String.format(" \"%s\" #%08X", part, color)));
        System.out.printf(" name tag, layer %d%s, at %.2f, %.2f, %.2f:%s%n",
                layer, seeThrough ? ", see-through" : "", at.x, at.y, at.z, parts);
    }
}

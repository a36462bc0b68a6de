package codx.hh.command;

import codx.hh.HealthHUDMod;
import codx.hh.client.HealthOverlayController;
import codx.hh.client.HeartsPosition;
import codx.hh.client.OverlaySettings;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * The /hh command. Every branch replies with the status line; words outside the tree are refused
 * by the dispatcher itself.
 */
public final class HealthHUDCommands {

    private HealthHUDCommands() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> heartsPos = Commands.literal("heartspos");
        for (HeartsPosition pos : HeartsPosition.values()) {
            heartsPos.then(Commands.literal(pos.name().toLowerCase()).executes(ctx -> {
                OverlaySettings.setHeartsPosition(pos);
                return status(ctx);
            }));
        }

        dispatcher.register(Commands.literal(HealthHUDMod.MOD_ID)
                .executes(HealthHUDCommands::status)
                .then(Commands.literal("status").executes(HealthHUDCommands::status))
                .then(toggle("hearts", OverlaySettings::setShowHearts))
                .then(toggle("damage", OverlaySettings::setShowDamageNumbers))
                .then(toggle("healing", OverlaySettings::setShowHealingNumbers))
                .then(heartsPos));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> toggle(String name, Consumer<Boolean> setter) {
        return Commands.literal(name)
                .then(Commands.literal("on").executes(ctx -> {
                    setter.accept(true);
                    return status(ctx);
                }))
                .then(Commands.literal("off").executes(ctx -> {
                    setter.accept(false);
                    return status(ctx);
                }));
    }

    private static int status(CommandContext<CommandSourceStack> ctx) {
        ctx.getSource().sendSuccess(() -> Component.literal(HealthHUDMod.MOD_SAYS + HealthOverlayController.statusText()), false);
        return 1;
    }
}

/*
 * Wires the mod's start-up. commonInit loads the overlay settings from disk once, then passes a
 * ModInfo to UpdateChecker.register and prints a line. registerCommands forwards the dispatcher to
 * HealthHUDCommands. modInfo builds a new object on each call, from the id, the slug, the version
 * CodxLib reports and a bracketed tag.
 */
package codx.hh;

import codx.codxlib.api.CodxLib;
import codx.codxlib.api.ModInfo;
import codx.codxlib.api.UpdateChecker;
import codx.hh.client.OverlaySettings;
import codx.hh.command.HealthHUDCommands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public class HealthHUDMod {
    public static final String MOD_ID = "hh";
    public static final String MODRINTH_SLUG = "health-hud";
    public static final String MOD_SAYS = MOD_ID + ": ";

    public static ModInfo modInfo() {
        return new ModInfo(MOD_ID, MODRINTH_SLUG, CodxLib.version(MOD_ID), "[HealthHUD]");
    }

    public static void commonInit() {
        OverlaySettings.initialize();
        UpdateChecker.register(modInfo());
        System.out.println("[HealthHUD] Common init complete.");
    }

    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        HealthHUDCommands.register(dispatcher);
    }
}

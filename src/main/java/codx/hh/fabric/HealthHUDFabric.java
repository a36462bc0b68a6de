/*
 * Registers the shared command setup with Fabric's server command registration event for each
 * dispatcher it supplies, then runs the shared common initialisation.
 */
package codx.hh.fabric;

import codx.hh.HealthHUDMod;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class HealthHUDFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                HealthHUDMod.registerCommands(dispatcher));
        HealthHUDMod.commonInit();
    }
}

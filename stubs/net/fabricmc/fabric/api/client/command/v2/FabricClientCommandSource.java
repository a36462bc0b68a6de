// Stand-in for Fabric API's FabricClientCommandSource (Fabric API is not served here): who runs a
// client command; nothing here reads it.
package net.fabricmc.fabric.api.client.command.v2;

public interface FabricClientCommandSource {
}

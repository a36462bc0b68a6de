// Stand-in for the maker's library codx.codxlib.api (not served here). The real update check asks
// a mod-hosting server, which can't be had: this one keeps the mod, contacts nothing and answers
// nothing.
package codx.codxlib.api;

import java.util.ArrayList;
import java.util.List;

public final class UpdateChecker {
    private static final List<ModInfo> MODS = new ArrayList<>();

    private UpdateChecker() {}

    public static void register(ModInfo mod) {
        MODS.add(mod);
        System.out.println(mod.prefix() + " Update check registered for " + mod.modId() + " " + mod.version()
                + " (stand-in: no server is asked).");
    }
}

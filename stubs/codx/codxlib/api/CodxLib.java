// Stand-in for the maker's library codx.codxlib.api (not served here): reads the version of a
// loaded mod from the fabric.mod.json files on the class path.
package codx.codxlib.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public final class CodxLib {
    private CodxLib() {}

    /** The version of the mod with that id, or null when no such mod is loaded. */
    public static String version(String modId) {
        try {
            for (URL url : Collections.list(CodxLib.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                    if (modId.equals(mod.get("id").getAsString())) return mod.get("version").getAsString();
                }
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

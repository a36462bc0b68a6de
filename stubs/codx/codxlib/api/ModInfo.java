// Stand-in for the maker's library codx.codxlib.api (not served here): what a mod tells it about itself.
package codx.codxlib.api;

public record ModInfo(String modId, String slug, String version, String prefix) {
}

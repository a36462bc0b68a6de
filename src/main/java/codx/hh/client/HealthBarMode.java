/*
 * Chooses how LabelHelper draws a health bar: as numbers, as heart symbols, or as both.
 */
package codx.hh.client;

public enum HealthBarMode {
    NUMBERS_ONLY,
    HEARTS_ONLY,
    HEARTS_AND_NUMBERS;

    public static HealthBarMode fromString(String raw) {
        for (HealthBarMode m : values())
            if (m.name().equalsIgnoreCase(raw)) return m;
        // Unknown or null input falls back to NUMBERS_ONLY, which matches the settings default.
        return NUMBERS_ONLY;
    }

    public String label() {
        return switch (this) {
            case NUMBERS_ONLY       -> "Numbers Only";
            case HEARTS_ONLY        -> "Hearts Only";
            case HEARTS_AND_NUMBERS -> "Hearts + Numbers";
        };
    }
}

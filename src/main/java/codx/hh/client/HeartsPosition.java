/*
 * Choices for where hearts are placed. fromString ignores case and returns ABOVE for unknown or
 * null input.
 */
package codx.hh.client;

public enum HeartsPosition {
    ABOVE,
    BELOW,
    LEFT,
    RIGHT;

    public static HeartsPosition fromString(String rawValue) {
        for (HeartsPosition position : values()) {
            if (position.name().equalsIgnoreCase(rawValue)) {
                return position;
            }
        }
        return ABOVE;
    }
}

/*
 * Keeps the client overlay options in static fields guarded by the class lock, and mirrors them to
 * a properties file. initialize reads the file once, and later calls return at once. Each setter
 * assigns its field and then rewrites the whole file, so every change is saved immediately.
 * Getters just read under the lock. Both loading and saving ignore I/O failures without reporting
 * them.
 */
package codx.hh.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public final class OverlaySettings {
    /**
     * The path is relative, so it resolves against the process working directory.
     */
    private static final Path CONFIG_PATH = Path.of("config", "hh-client.properties");

    /**
     * This is set before loading, so a missing or unreadable file still counts as done and is
     * never read again.
     */
    private static boolean initialized = false;

    /**
     * These initial values are also the fallbacks loadFromDisk uses for missing keys, so any
     * change must be made in both places.
     */
    private static boolean showHearts = true;
    private static boolean showDamageNumbers = true;
    private static boolean showHealingNumbers = true;
    private static HeartsPosition heartsPosition = HeartsPosition.ABOVE;
    private static HealthBarMode healthBarMode = HealthBarMode.NUMBERS_ONLY;

    /**
     * The float options are stored as given, with no clamping, whether they come from the screen's
     * sliders or from the file.
     */
    private static float healthBarScale = 1.0f;
    private static float damageNumberScale = 1.0f;
    private static float entityOffset = 1.0f;
    private static float numberSpeed = 1.0f;
    private static int heartsPerRow = 10;

    private OverlaySettings() {
    }

    /**
     * Because the method is synchronized, concurrent first calls load the file only once.
     */
    public static synchronized void initialize() {
        if (initialized) {
            return;
        }

        initialized = true;
        loadFromDisk();
    }

    /**
     * Each setter writes every key, not just the one that changed.
     */
    public static synchronized void setShowHearts(boolean value) {
        showHearts = value;
        saveToDisk();
    }

    public static synchronized void setShowDamageNumbers(boolean value) {
        showDamageNumbers = value;
        saveToDisk();
    }

    public static synchronized void setShowHealingNumbers(boolean value) {
        showHealingNumbers = value;
        saveToDisk();
    }

    /**
     * The position must be non-null, because saveToDisk calls name() on it. The same holds for
     * setHealthBarMode.
     */
    public static synchronized void setHeartsPosition(HeartsPosition position) {
        heartsPosition = position;
        saveToDisk();
    }

    public static synchronized boolean isShowHearts() {
        return showHearts;
    }

    public static synchronized boolean isShowDamageNumbers() {
        return showDamageNumbers;
    }

    public static synchronized boolean isShowHealingNumbers() {
        return showHealingNumbers;
    }

    public static synchronized HeartsPosition getHeartsPosition() {
        return heartsPosition;
    }

    public static synchronized HealthBarMode getHealthBarMode() { return healthBarMode; }
    public static synchronized void setHealthBarMode(HealthBarMode m) { healthBarMode = m; saveToDisk(); }

    public static synchronized float getHealthBarScale() { return healthBarScale; }
    public static synchronized void setHealthBarScale(float v) { healthBarScale = v; saveToDisk(); }

    public static synchronized float getDamageNumberScale() { return damageNumberScale; }
    public static synchronized void setDamageNumberScale(float v) { damageNumberScale = v; saveToDisk(); }

    public static synchronized float getEntityOffset() { return entityOffset; }
    public static synchronized void setEntityOffset(float v) { entityOffset = v; saveToDisk(); }

    public static synchronized float getNumberSpeed() { return numberSpeed; }
    public static synchronized void setNumberSpeed(float v) { numberSpeed = v; saveToDisk(); }

    public static synchronized int getHeartsPerRow() { return heartsPerRow; }
    /**
     * The value is clamped to 1..20, so 25 becomes 20 and 0 becomes 1.
     */
    public static synchronized void setHeartsPerRow(int v) { heartsPerRow = Math.max(1, Math.min(20, v)); saveToDisk(); }

    private static void loadFromDisk() {
        // With no file, the fields keep their initial values, and the first setter call creates
        // the file.
        if (!Files.exists(CONFIG_PATH)) {
            return;
        }

        Properties properties = new Properties();
        try (InputStream input = Files.newInputStream(CONFIG_PATH)) {
            // Each missing key falls back to a default that matches the field initialiser. An
            // IOException from load() arrives before any assignment, so all defaults are kept. A
            // value that is no number ends the load there, and the keys after it keep theirs.
            properties.load(input);

            showHearts = Boolean.parseBoolean(
                    properties.getProperty("showHearts", "true"));
            showDamageNumbers = Boolean.parseBoolean(
                    properties.getProperty("showDamageNumbers", "true"));
            showHealingNumbers = Boolean.parseBoolean(
                    properties.getProperty("showHealingNumbers", "true"));
            // Enum values go through fromString, so a bad name falls back to its default instead
            // of ending the load.
            heartsPosition = HeartsPosition.fromString(
                    properties.getProperty("heartsPosition", "ABOVE"));
            healthBarMode = HealthBarMode.fromString(
                    properties.getProperty("healthBarMode", "NUMBERS_ONLY"));
            healthBarScale = Float.parseFloat(
                    properties.getProperty("healthBarScale", "1.0"));
            damageNumberScale = Float.parseFloat(
                    properties.getProperty("damageNumberScale", "1.0"));
            entityOffset = Float.parseFloat(
                    properties.getProperty("entityOffset", "1.0"));
            numberSpeed = Float.parseFloat(
                    properties.getProperty("numberSpeed", "1.0"));
            heartsPerRow = Integer.parseInt(
                    properties.getProperty("heartsPerRow", "10"));
        } catch (IOException | NumberFormatException ignored) {
        }
    }

    /**
     * Runs only inside the synchronized setters, so it always writes a consistent snapshot of all
     * the fields.
     */
    private static void saveToDisk() {
        Properties properties = new Properties();
        properties.setProperty("showHearts", Boolean.toString(showHearts));
        properties.setProperty("showDamageNumbers", Boolean.toString(showDamageNumbers));
        properties.setProperty("showHealingNumbers", Boolean.toString(showHealingNumbers));
        // Enum names are written in upper case, which fromString reads back. Float.toString output
        // parses back to the same float.
        properties.setProperty("heartsPosition", heartsPosition.name());
        properties.setProperty("healthBarMode", healthBarMode.name());
        properties.setProperty("healthBarScale", Float.toString(healthBarScale));
        properties.setProperty("damageNumberScale", Float.toString(damageNumberScale));
        properties.setProperty("entityOffset", Float.toString(entityOffset));
        properties.setProperty("numberSpeed", Float.toString(numberSpeed));
        properties.setProperty("heartsPerRow", Integer.toString(heartsPerRow));

        try {
            // The config directory is created first, and createDirectories does nothing if it
            // already exists.
            Path parent = CONFIG_PATH.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }

            // newOutputStream truncates an existing file before the new contents are written.
            try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
                properties.store(output, "HealthHUD client settings");
            }
        } catch (IOException ignored) {
        }
    }
}

package codx.hh.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OverlaySettingsTest {
    private static final Path FILE = Path.of("config", "hh-client.properties");

    /** Loads the file again, as a new game start would. */
    private static void freshLoad() throws Exception {
        Field initialized = OverlaySettings.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        OverlaySettings.initialize();
    }

    @AfterEach
    void backToDefaults() throws Exception {
        Files.writeString(FILE, "");
        freshLoad();
        Files.delete(FILE);
    }

    @Test
    void valuesSavedBySettersAreReadBackByAFreshLoad() throws Exception {
        OverlaySettings.setShowHearts(false);
        OverlaySettings.setShowDamageNumbers(false);
        OverlaySettings.setShowHealingNumbers(false);
        OverlaySettings.setHeartsPosition(HeartsPosition.BELOW);
        OverlaySettings.setHealthBarMode(HealthBarMode.HEARTS_ONLY);
        OverlaySettings.setHealthBarScale(1.5f);
        OverlaySettings.setDamageNumberScale(0.75f);
        OverlaySettings.setEntityOffset(2f);
        OverlaySettings.setNumberSpeed(3f);
        OverlaySettings.setHeartsPerRow(50);
        byte[] saved = Files.readAllBytes(FILE);
        OverlaySettings.setShowHearts(true);
        OverlaySettings.setHeartsPosition(HeartsPosition.ABOVE);
        OverlaySettings.setHealthBarScale(1f);
        Files.write(FILE, saved);

        freshLoad();

        assertFalse(OverlaySettings.isShowHearts());
        assertFalse(OverlaySettings.isShowDamageNumbers());
        assertFalse(OverlaySettings.isShowHealingNumbers());
        assertEquals(HeartsPosition.BELOW, OverlaySettings.getHeartsPosition());
        assertEquals(HealthBarMode.HEARTS_ONLY, OverlaySettings.getHealthBarMode());
        assertEquals(1.5f, OverlaySettings.getHealthBarScale());
        assertEquals(0.75f, OverlaySettings.getDamageNumberScale());
        assertEquals(2f, OverlaySettings.getEntityOffset());
        assertEquals(3f, OverlaySettings.getNumberSpeed());
        assertEquals(20, OverlaySettings.getHeartsPerRow());
    }

    @Test
    void missingKeysAndUnknownNamesFallBackToDefaults() throws Exception {
        OverlaySettings.setShowDamageNumbers(false);
        OverlaySettings.setHealthBarMode(HealthBarMode.HEARTS_ONLY);
        OverlaySettings.setNumberSpeed(3f);
        Files.writeString(FILE, "showHearts=false\nheartsPosition=left\nhealthBarMode=bars\n");

        freshLoad();

        assertFalse(OverlaySettings.isShowHearts());
        assertEquals(HeartsPosition.LEFT, OverlaySettings.getHeartsPosition());
        assertEquals(HealthBarMode.NUMBERS_ONLY, OverlaySettings.getHealthBarMode());
        assertTrue(OverlaySettings.isShowDamageNumbers());
        assertEquals(1f, OverlaySettings.getNumberSpeed());
        assertEquals(10, OverlaySettings.getHeartsPerRow());
    }

    @Test
    void aValueThatIsNoNumberDoesNotStopTheLoad() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "showHearts=false\nhealthBarScale=big\n");

        freshLoad();

        assertFalse(OverlaySettings.isShowHearts());
        assertEquals(1f, OverlaySettings.getHealthBarScale());
    }
}

package codx.hh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the mod through fabric.mod.json and the host example, with the mixin applied. */
class ModStartTest {
    private static String[] frames;

    @BeforeAll
    static void play() throws Exception {
        Files.deleteIfExists(Path.of("config", "hh-client.properties"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            // Left sits at 482,212 and Done at 430,422 on the settings screen.
            Launcher.launch(List.of("/hh", "/healthhud", "500 220", "480 430", "/hh hearts off"));
        } finally {
            System.setOut(console);
        }
        // [0] loading, [1] the first frame, then one frame after each chat line.
        frames = out.toString(StandardCharsets.UTF_8).split("frame:");
    }

    @Test
    void entrypointsRegisterTheirCommandsAndEvents() {
        assertTrue(frames[0].contains("[HealthHUD] Common init complete."));
        assertTrue(frames[1].contains("name tag"));
        assertTrue(frames[1].contains("[chat] hh: Hearts=true, Damage=true, Healing=true, HeartsPos=above"));
        assertTrue(frames[3].contains("screen \"Health HUD Settings\""));
    }

    @Test
    void healthChangeBetweenTicksShowsANumberOnTheNextFrame() {
        assertTrue(frames[1].matches("(?s).*see-through.*\"-9\" #..FF4444.*"));
        assertTrue(frames[1].matches("(?s).*see-through.*\"\\+2\" #..44FF44.*"));
        // The villager spawned hurt: its first tick is a baseline, not a heal.
        assertEquals(3, frames[1].split("see-through").length);
    }

    @Test
    void labelsNearEntitiesAndSkipsFarOnes() {
        assertTrue(frames[1].contains("\"❤ 100 / 100\" #FF55FF55"));
        assertTrue(frames[1].contains("\"❤ 11 / 20\" #FFFFDD00"));
        assertFalse(frames[1].contains("\"❤ 10 / 10\""));
        // The player, in first person, gets no label.
        assertFalse(frames[1].contains("\"❤ 20 / 20\""));
    }

    @Test
    void settingsScreenButtonAndHhCommandChangeWhatIsShown() {
        assertTrue(frames[4].contains("screen"));
        assertFalse(frames[5].contains("screen"));
        assertTrue(frames[5].contains("layer 0, at ") && !frames[5].contains("\"❤ 100 / 100\""));
        assertTrue(frames[5].contains("[chat] hh: Hearts=false, Damage=true, Healing=true, HeartsPos=left"));
        assertFalse(frames[6].contains("layer 0"));
    }
}

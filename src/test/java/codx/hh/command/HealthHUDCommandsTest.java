package codx.hh.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codx.hh.HealthHUDMod;
import codx.hh.client.HeartsPosition;
import codx.hh.client.OverlaySettings;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HealthHUDCommandsTest {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<String> replies = new ArrayList<>();
    private final CommandSourceStack source = new CommandSourceStack(reply -> replies.add(reply.getString()));

    @BeforeEach
    void register() {
        HealthHUDMod.registerCommands(dispatcher);
    }

    @Test
    void settingCommandsChangeTheSettingAndReplyWithTheStatusLine() throws CommandSyntaxException {
        dispatcher.execute("hh hearts off", source);
        dispatcher.execute("hh damage off", source);
        dispatcher.execute("hh healing on", source);
        dispatcher.execute("hh heartspos right", source);
        dispatcher.execute("hh status", source);

        assertFalse(OverlaySettings.isShowHearts());
        assertFalse(OverlaySettings.isShowDamageNumbers());
        assertTrue(OverlaySettings.isShowHealingNumbers());
        assertEquals(HeartsPosition.RIGHT, OverlaySettings.getHeartsPosition());
        assertEquals(5, replies.size());
        assertEquals("hh: Hearts=false, Damage=false, Healing=true, HeartsPos=right", replies.get(4));
    }

    @Test
    void unknownOrIncompleteCommandsAreRefused() {
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("hh hearts maybe", source));
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("hh heartspos", source));
        assertTrue(replies.isEmpty());
    }
}

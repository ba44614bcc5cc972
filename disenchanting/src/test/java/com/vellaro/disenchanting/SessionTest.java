/*
 * Runs the start command in-process, with standard input swapped for a script and standard output
 * captured, then checks the printed session. It checks the block's properties and the use sound,
 * and, after save, close and use again, what show reports.
 */
package com.vellaro.disenchanting;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.boot.Launch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** The start command's session, end to end: the README's example input. */
class SessionTest {
    @Test
    void aPlayerDisenchantsSavesAndSeesThePreviewAgain() throws ReflectiveOperationException {
        // Alternating clicks move the given stacks into slots 0 and 1, and click 2 takes the
        // output, before the script saves, closes and uses the block again.
        String input = String.join("\n", "give iron_sword sharpness 3 unbreaking 2", "give book 3", "xp 30",
                "click 30", "click 0", "click 31", "click 1", "click 2", "save", "close", "use", "show");
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            Launch.main(new String[0]);
        } finally {
            // Restored even when main throws, so later tests see the real streams.
            System.setIn(in);
            System.setOut(out);
        }
        String session = printed.toString(StandardCharsets.UTF_8);
        assertTrue(session.contains("block disenchanting:disenchanter: light 7, hardness 5.0, blast resistance 1200.0"));
        assertTrue(session.contains("sound minecraft:block.enchantment_table.use at 0 64 0"));

        // Only the text after the last show counts, so output printed before saving cannot satisfy
        // these checks.
        String shown = session.substring(session.lastIndexOf("> show"));
        assertTrue(shown.contains("screen draws text \"5\" at 44,6 color 404040"), shown);
        assertTrue(shown.contains("slot 0: 1 minecraft:iron_sword {Enchantments:[{id:\"minecraft:unbreaking\",lvl:2}]}"));
        assertTrue(shown.contains("slot 1: 2 minecraft:book"));
        assertTrue(shown.contains("slot 2: 1 minecraft:enchanted_book {StoredEnchantments:[{id:\"minecraft:unbreaking\",lvl:2}]}"));
        // 30 levels less the cost of 5.
        assertTrue(shown.contains("levels 25"));
        assertTrue(shown.contains("inventory slot 30: 1 minecraft:enchanted_book {StoredEnchantments:[{id:\"minecraft:sharpness\",lvl:3}]}"));
    }
}

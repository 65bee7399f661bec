/*
 * Checks that a fresh server start writes both config files, with the expected sections and a
 * Halloween end day of 3. It also checks that starting again reads an edited value into
 * CommonConfig. The original text is written back and the server started once more in finally.
 */
package me.obterix.bloodnwine2resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import host.DedicatedServer;
import me.obterix.bloodnwine2resources.config.CommonConfig;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void startWritesTheConfigFilesAndReadsAnEditedValue() throws Exception {
        Path config = Paths.get("config", "bnw2resources.toml");
        Path combat = Paths.get("config", "combatmod.toml");
        // With both files gone, anything checked below must have been written by start().
        Files.deleteIfExists(config);
        Files.deleteIfExists(combat);

        DedicatedServer.start();

        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        assertTrue(text.contains("[GamePlay]"), text);
        assertTrue(text.contains("[\"Mob Attribute Modifiers\"]"), text);
        assertTrue(text.contains("HalloweenNovemberEndDay = 3"), text);
        assertTrue(Files.exists(combat));

        try {
            Files.write(config, text.replace("HalloweenNovemberEndDay = 3", "HalloweenNovemberEndDay = 7").getBytes(StandardCharsets.UTF_8));
            // The second start() re-reads the file, so the edited 7 must replace the default 3.
            DedicatedServer.start();
            assertEquals(7, CommonConfig.HALLOWEEN_TILL_WHEN_IN_NOVEMBER.get());
        } finally {
            Files.write(config, text.getBytes(StandardCharsets.UTF_8));
            DedicatedServer.start();
        }
    }
}

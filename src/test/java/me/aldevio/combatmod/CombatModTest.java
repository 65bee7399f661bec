/*
 * Checks that MixinLivingEntity's snowball handler follows the ShieldsBlockSnowballs setting in
 * combatmod.toml. The config is deleted so that server start writes it with defaults. The handler
 * is then called by reflection, the setting is rewritten to false and reloaded, the handler is
 * called again, and the original text is put back.
 */
package me.aldevio.combatmod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import host.DedicatedServer;
import me.aldevio.combatmod.mixins.MixinLivingEntity;

import org.junit.jupiter.api.Test;

class CombatModTest {
    @Test
    void shieldsBlockSnowballsFollowsTheCombatModConfig() throws Exception {
        Path config = Paths.get("config", "combatmod.toml");
        // Deleting the file first makes start() write it fresh, so the default line that the
        // replace below looks for is present.
        Files.deleteIfExists(config);
        DedicatedServer.start();
        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        Method handler = MixinLivingEntity.class.getDeclaredMethod("shieldBlocksSnowballs", float.class);
        handler.setAccessible(true);
        // With the default true, an input of 0.0 comes back as -1.0; with the setting false, the
        // same input passes through as 0.0.
        assertEquals(-1.0F, handler.invoke(new MixinLivingEntity(), 0.0F));
        try {
            Files.write(config, text.replace("ShieldsBlockSnowballs = true", "ShieldsBlockSnowballs = false").getBytes(StandardCharsets.UTF_8));
            DedicatedServer.reload();
            assertEquals(0.0F, handler.invoke(new MixinLivingEntity(), 0.0F));
        } finally {
            // Writing the text back and reloading in finally keeps later tests on the defaults
            // even when an assertion fails.
            Files.write(config, text.getBytes(StandardCharsets.UTF_8));
            DedicatedServer.reload();
        }
    }
}

/*
 * Tests the installer against the working folder as a game folder: each test builds mod jars in
 * mods and pack zips in resourcepacks, runs install(), then checks the files left behind and the
 * messages Installer.LOGGER sent into LOG. install() starts the DedicatedServer stub first, so
 * ./mods is rescanned and the configs are loaded before each run. It runs the installer under a
 * SecurityManager that turns System.exit into an exception, so a run that exits can be told apart
 * from one that returns. clean() empties the folders before every test, so tests share no files.
 */
package me.obterix.bloodnwine2resources.installer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import host.DedicatedServer;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the installer in the game folder; the bundled jars are the two under src/test/resources/META-INF/jars. */
class InstallerTest {
    /**
     * Static so the static initializer's appender can fill it; it is cleared before each test and
     * between phases so that checks see only the latest run.
     */
    static final List<String> LOG = new ArrayList<>();
    /**
     * Path prefixes: PACKS + "Music.zip" names "resourcepacks/Blood-N-Wine-2-Music.zip", whose
     * files are expected under SONGS; the Menu zip's files go under MENU.
     */
    static final String SONGS = "config/MusicTriggers/songs/", MENU = "config/fancymenu/slideshows/", PACKS = "resourcepacks/Blood-N-Wine-2-";

    static {
        // No filter and no layout, and only the formatted message text is kept, so assertions
        // compare plain strings.
        AbstractAppender appender = new AbstractAppender("test", null, null, true, null) {
            @Override
            public void append(LogEvent event) {
                LOG.add(event.getMessage().getFormattedMessage());
            }
        };
        // Log4j does not pass events to an appender that has not been started; the cast needs
        // log4j-core to back Installer.LOGGER.
        appender.start();
        ((Logger) Installer.LOGGER).addAppender(appender);
    }

    @BeforeEach
    void clean() throws IOException {
        // Each folder the installer reads or writes is deleted and recreated empty.
        for (String dir : new String[] {"mods", "resourcepacks", "config/MusicTriggers", "config/fancymenu", "config/bloodnwine2resources"}) {
            Installer.deleteDirectory(dir);
            Files.createDirectories(Paths.get(dir));
        }
        // Without the client config, the next start writes it with its defaults, so the removal
        // list begins with "kiwi".
        Files.deleteIfExists(Paths.get("config/bloodnwine2resources-client.toml"));
        LOG.clear();
    }

    /**
     * Arguments alternate entry name and UTF-8 text, e.g. zip(p, "a.ogg", "a") writes one entry
     * a.ogg holding "a"; an odd count fails at namesAndTexts[i + 1].
     */
    static void zip(String path, String... namesAndTexts) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(Paths.get(path)))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Only META-INF/mods.toml is written, which is what DedicatedServer.scanMods reads to list the
     * jar's modId and version.
     */
    static void mod(String jar, String modId, String version) throws IOException {
        zip("mods/" + jar, "META-INF/mods.toml", "[[mods]]\nmodId=\"" + modId + "\"\nversion=\"" + version + "\"\n");
    }

    static boolean exists(String path) {
        return Files.exists(Paths.get(path));
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /** A start (reads ./mods and the configs), then the installer: true if it started the window and exited. */
    static boolean install() throws Exception {
        // Each call rescans ./mods, so jars added between installs are seen; the mod classes are
        // constructed only once per process.
        DedicatedServer.start();
        List<ProcessHandle> children = new ArrayList<>();
        // Every permission is allowed except exit, which throws, so the installer's System.exit
        // unwinds into the catch below instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Children are captured at exit, while the completion window process that the
                // installer started is still running.
                ProcessHandle.current().children().forEach(children::add);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            new Installer().runInstaller();
            // A normal return means the installer did not call exit.
            return false;
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
            assertTrue(children.stream().anyMatch(child -> child.info().arguments().map(Arrays::asList)
                    .filter(args -> args.containsAll(Arrays.asList("Blood N Wine 2 SETUP COMPLETE", "Please relaunch your game to finish setup."))).isPresent()));
            // Without a display (CI) the window process ends by itself; with one, its window is closed here.
            children.forEach(ProcessHandle::destroy);
            return true;
        } finally {
            // Runs even when an assertion fails, so the manager never outlives this call.
            System.setSecurityManager(null);
        }
    }

    @Test
    void replacesOldModsRemovesListedOnesAndCopiesBundledOnes() throws Exception {
        // Older versions than the bundled ones: gases 1.0.5 is below the bundled 1.0.6, and
        // 0.2.16-BETA-2 counts as older than 0.2.16.
        mod("gases-old.jar", "gases", "1.0.5");
        mod("terraforged-old.jar", "terraforged", "0.2.16-BETA-2");
        // kiwi is removed by modId because it is in the default removal list.
        mod("kiwi.jar", "kiwi", "1");
        mod("other.jar", "other", "1");
        // No mods.toml, so this jar never appears in the mod list; it is removed by its file name.
        zip("mods/magnesium-1.5.jar", "x", "");
        // No mods.toml either: the installer only reports that deadlyworld is not loaded.
        zip("mods/DeadlyWorld-1.16.5-1.0.0.jar", "mine", "");
        // Kept to prove below that the installer does not overwrite this jar.
        byte[] mine = Files.readAllBytes(Paths.get("mods/DeadlyWorld-1.16.5-1.0.0.jar"));

        assertTrue(install());
        // Sorted, since only the set of removals is checked, not their order.
        assertEquals(Arrays.asList("Removing kiwi", "Removing magnesium-1.5.jar", "Removing old gasmod", "Removing old terraforged"),
                LOG.stream().filter(line -> line.startsWith("Removing")).sorted().collect(Collectors.toList()));
        assertFalse(exists("mods/gases-old.jar") || exists("mods/terraforged-old.jar") || exists("mods/kiwi.jar") || exists("mods/magnesium-1.5.jar"));
        assertTrue(exists("mods/other.jar") && exists("mods/glennsGasesPort1.16-1.0.6.jar") && exists("mods/CraftableDebugStick.jar"));
        // Terraforged was removed but no bundled jar replaces it, hence the failure message.
        assertTrue(LOG.containsAll(Arrays.asList("Failed to install terraforged 0.2.16!", "Failed to install dragonfight", "deadlyworld mod jar is installed but is not loaded!")));
        assertArrayEquals(mine, Files.readAllBytes(Paths.get("mods/DeadlyWorld-1.16.5-1.0.0.jar")));

        // The next start: the copied gases 1.0.6 and a terraforged 0.2.16 are newer, so nothing changes.
        mod("terraforged-new.jar", "terraforged", "0.2.16");
        // Cleared so the check on "Removing" sees only the second run.
        LOG.clear();
        // Nothing is removed or copied this time, so the installer returns without exiting.
        assertFalse(install());
        assertTrue(exists("mods/glennsGasesPort1.16-1.0.6.jar") && exists("mods/terraforged-new.jar"));
        assertFalse(LOG.stream().anyMatch(line -> line.startsWith("Removing")));

        // A removal list edited in the client config is kept as written.
        String client = "config/bloodnwine2resources-client.toml";
        // Swaps "kiwi" for "other" in the list; the stub's load only rewrites a config that its
        // spec finds wrong, so the edited list stands.
        Files.write(Paths.get(client), read(client).replace("\"kiwi\"", "\"other\"").getBytes(StandardCharsets.UTF_8));
        assertTrue(install());
        assertFalse(exists("mods/other.jar"));
    }

    @Test
    void extractsTheZipsOnceAndAgainWhenChangedButNothingOutsideTheFolder() throws Exception {
        // The Music zip also carries assets, pack.mcmeta and pack.png; the check below shows these
        // are not extracted into SONGS.
        zip(PACKS + "Music.zip", "a.ogg", "a", "assets/x.json", "{}", "pack.mcmeta", "{}", "pack.png", "");
        // The second music part goes into the same SONGS folder and keeps its subfolder b.
        zip(PACKS + "Music-II.zip", "b/b.ogg", "b");
        zip(PACKS + "Menu.zip", "m.png", "m", "pack.mcmeta", "{}");
        assertTrue(install());
        assertEquals("a" + "b" + "m", read(SONGS + "a.ogg") + read(SONGS + "b/b.ogg") + read(MENU + "m.png"));
        assertFalse(exists(SONGS + "assets") || exists(SONGS + "pack.mcmeta") || exists(SONGS + "pack.png") || exists(MENU + "pack.mcmeta"));

        // Overwritten so a second extraction of Music.zip would show up as "a".
        Files.write(Paths.get(SONGS + "a.ogg"), "kept".getBytes(StandardCharsets.UTF_8));
        // Unchanged zips are not extracted again and the installer does not exit.
        assertFalse(install());
        assertEquals("kept", read(SONGS + "a.ogg"));

        // A changed second part is extracted again without losing the first part's files.
        zip(PACKS + "Music-II.zip", "b/b.ogg", "b2");
        zip(PACKS + "Menu.zip", "m.png", "m2");
        assertTrue(install());
        // "kept" proves that Music.zip, which did not change, was not extracted again.
        assertEquals("kept" + "b2" + "m2", read(SONGS + "a.ogg") + read(SONGS + "b/b.ogg") + read(MENU + "m.png"));

        // A changed first part clears the folder, so the second part is extracted again too.
        zip(PACKS + "Music.zip", "a.ogg", "a2");
        assertTrue(install());
        // "a2" and "b2": the first part's new text and the second part written again.
        assertEquals("a2" + "b2", read(SONGS + "a.ogg") + read(SONGS + "b/b.ogg"));

        // "../evil.png" would land in config/fancymenu, outside MENU; the changed zip makes the
        // installer try it.
        zip(PACKS + "Menu.zip", "../evil.png", "x");
        // The failed extraction ends the run without the exit.
        assertFalse(install());
        assertFalse(exists("config/fancymenu/evil.png"));
        assertTrue(LOG.contains("FAILED TO EXTRACT RESOURCE: Blood-N-Wine-2-Menu"));
    }
}

/*
 * Installs and removes mod jars and extracts bundled resource zips while the game is starting,
 * then asks for a relaunch when anything changed. runInstaller drives every step. It checks loaded
 * mod versions and deletes outdated or configured jars. It then copies bundled jars from
 * /META-INF/jars/ into ./mods/ through installModJar, and unpacks zips from ./resourcepacks/ into
 * config folders. The zip steps compare an MD5 of each zip with a cached hash, so unchanged zips
 * are not extracted again. The instance counters installed_mods and removed_mods are shared by all
 * steps and decide at the end whether the process exits.
 */
package me.obterix.bloodnwine2resources.installer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.bind.DatatypeConverter;

import me.obterix.bloodnwine2resources.config.ClientConfig;
import me.obterix.bloodnwine2resources.util.Platform;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class Installer {
    public static final Logger LOGGER = LogManager.getLogger("BnW2-R-Installer");
    /**
     * Counts jars copied and zips extracted in this run. Both counters only grow, and any value
     * above zero ends runInstaller with a relaunch prompt and an exit.
     */
    int installed_mods = 0;
    int removed_mods = 0;

    public void runInstaller() {
        boolean upgradeGasMod = false;
        boolean upgradeTerra = false;
        // Scans the loading mod list so each version check can read the mod's metadata. ModInfo
        // versions are compared using Maven artifact ordering.
        for (ModInfo info : FMLLoader.getLoadingModList().getMods()) {
            if (info.getModId().equals("gases")) {
                LOGGER.info(info.getOwningFile().getFile().getFilePath().toFile().getAbsolutePath());
                LOGGER.info(info.getVersion().toString());
                // Under Maven ordering, a loaded 1.0.5 or older compares at most zero and is
                // deleted, while 1.0.6 compares higher and stays. The flag makes the install step
                // further down run even though this mod id still reports as loaded in this
                // session.
                if (info.getVersion().compareTo(new DefaultArtifactVersion("1.0.5")) <= 0) {
                    LOGGER.error("Removing old gasmod");
                    upgradeGasMod = true;
                    // A failed deletion is only logged, because the upgrade flag is already set.
                    // This removal does not count toward removed_mods.
                    if (!ModList.get().getModFileById(info.getModId()).getFile().getFilePath().toFile().delete()) {
                        LOGGER.error("Failed to remove old gasmod");
                    }
                }
            } else if (info.getModId().equals("terraforged")) {
                LOGGER.info(info.getOwningFile().getFile().getFilePath().toFile().getAbsolutePath());
                LOGGER.info(info.getVersion().toString());
                // A prerelease qualifier sorts before its release, so 0.2.16-BETA-2 and older are
                // removed, while the plain 0.2.16 release compares greater and is kept.
                if (info.getVersion().compareTo(new DefaultArtifactVersion("0.2.16-BETA-2")) <= 0) {
                    LOGGER.error("Removing old terraforged");
                    upgradeTerra = true;
                    if (!ModList.get().getModFileById(info.getModId()).getFile().getFilePath().toFile().delete()) {
                        LOGGER.error("Failed to remove old terraforged");
                    }
                }
            }
        }
        // Removes mods by id from the config list, but only ids that are loaded. The jar path
        // comes from the mod file that provided the id. Each failure is logged, and the loop moves
        // on to the next id.
        for (String toBeRemovedMod : ClientConfig.modIdsToRemove.get()) {
            if (ModList.get().isLoaded(toBeRemovedMod)) {
                LOGGER.error("Removing " + toBeRemovedMod);
                try {
                    if (!ModList.get().getModFileById(toBeRemovedMod).getFile().getFilePath().toFile().delete()) {
                        LOGGER.error("Could not remove" + toBeRemovedMod);
                    } else {
                        removed_mods++;
                    }
                } catch (Exception e) {
                    LOGGER.error("Failed to remove" + toBeRemovedMod);
                    e.printStackTrace();
                }
            }
        }

        // Unlike the loop above, these entries are raw file names under ./mods/, resolved against
        // the working directory. Each is removed whenever the file exists, whether or not it
        // loaded.
        for (String toBeRemovedMod : ClientConfig.jarsToRemove.get()) {
            File path = new File("./mods/" + toBeRemovedMod);
            if (path.exists()) {
                LOGGER.error("Removing " + toBeRemovedMod);
                try {
                    if (!path.delete()) {
                        LOGGER.error("Could not remove" + toBeRemovedMod);
                    } else {
                        removed_mods++;
                    }
                } catch (Exception e) {
                    LOGGER.error("Failed to remove" + toBeRemovedMod);
                    e.printStackTrace();
                }
            }
        }
        // Installs the bundled gas jar when the mod is absent or an old one was deleted above. If
        // a jar with this exact name already exists but the mod is not loaded, nothing is copied
        // and only an error is logged.
        if (!ModList.get().isLoaded("gases") || upgradeGasMod) {
            String gasjar = "glennsGasesPort1.16-1.0.6.jar";
            File file = new File("./mods/" + gasjar);
            try {
                if (!file.exists()) {
                    // A missing bundled resource gives a null stream, which makes Files.copy
                    // throw. The surrounding catch logs that error instead of stopping the
                    // installer.
                    try (InputStream link = getClass().getResourceAsStream("/META-INF/jars/" + gasjar)) {
                        Files.copy(link, file.getAbsoluteFile().toPath());
                    }
                    installed_mods++;
                    LOGGER.info("Installed " + gasjar);
                } else {
                    LOGGER.error("glennsGasesPort1.16 jar is installed but is not loaded!");
                }
            } catch (Exception exception) {
                LOGGER.error("Failed to install glennsGasesPort1.16!");
                exception.printStackTrace();
            }
        }

        // Follows the same rule as the gas step: install when the mod is absent or was just
        // removed as outdated, and never overwrite a file that is already there.
        if (!ModList.get().isLoaded("terraforged") || upgradeTerra) {
            String terrajar = "TerraForged-1.16.5-0.2.16.jar";
            File file = new File("./mods/" + terrajar);
            try {
                if (!file.exists()) {
                    try (InputStream link = getClass().getResourceAsStream("/META-INF/jars/" + terrajar)) {
                        Files.copy(link, file.getAbsoluteFile().toPath());
                    }
                    installed_mods++;
                    LOGGER.info("Installed terraforged 0.2.16");
                } else {
                    LOGGER.error("terraforged 0.2.16 jar is installed but  is not loaded!");
                }
            } catch (Exception exception) {
                LOGGER.error("Failed to install terraforged 0.2.16!");
                exception.printStackTrace();
            }
        }

        // Each call is independent. A failure for one jar is logged inside installModJar, and the
        // remaining calls still run.
        installModJar("dragonfight", "dragonfight-1.8-patched.jar");
        installModJar("bettercombat", "bettercombat-1.4.5.3+1.16.jar");
        installModJar("curtain", "curtain-mc1.16.5-1.2.2.jar");
        installModJar("betterendforge", "betterendforge-1.16.5-2.5-patch1.jar");
        installModJar("deadlyworld", "DeadlyWorld-1.16.5-1.0.0.jar");
        installModJar("adpother", "AdPother-1.16.5-4.2.1.1-build.0351.jar");
        installModJar("allay", "allay-forge-1.16.5-4.2.0.jar");
        installModJar("altereddamage", "altereddamage_1.16.5-1.5.jar");
        installModJar("bcc", "BetterCompatibilityChecker-1.0.7-build.22+mc1.16.5.jar");
        installModJar("bettersprinting", "BetterSprinting-1.16.3-v3.2.0.jar");
        installModJar("biggerchathistory", "biggerchathistory_1.0.0_MC_1.16.2-1.16.5.jar");
        installModJar("biomesoplenty", "BiomesOPlenty-1.16.5-13.1.0.488-universal.jar");
        installModJar("brutalbosses", "brutalbosses-4.7.jar");
        installModJar("camoucreepers", "camoucreeper-2.0.0.jar");
        installModJar("cavesandcliffs", "cavesandcliffs-1.16.5-7.2.0.jar");
        installModJar("cavesandcliffsbackportadditions", "CavesCliffsBackportAdditions-3.4.1jar.jar");
        installModJar("chunksending", "chunksending-1.16.5-2.5.jar");
        installModJar("connectivity", "connectivity-2.4-1.16.5.jar");
        installModJar("craftable_debugstick", "CraftableDebugStick.jar");
        installModJar("dcch", "DontClearChatHistory-1.jar");
        installModJar("defaultoptions", "DefaultOptions_1.16.5-12.2.1.jar");
        installModJar("bkexplosivearrows", "Exlosive Arrows 1_16_x.jar");
        installModJar("farsight_view", "farsight-1.7.jar");
        installModJar("forgeendertech", "ForgeEndertech-1.16.5-7.3.0.0-build.0330.jar");
        installModJar("fpsreducer", "FpsReducer-forge-1.24-mc1.16.5.jar");
        installModJar("ftblibrary", "ftb-library-forge-1605.3.4-build.90.jar");
        installModJar("ftbquests", "ftb-quests-forge-1605.3.7-build.165.jar");
        installModJar("ftbteams", "ftb-teams-forge-1605.2.3-build.40.jar");
        installModJar("iguanatweaksreborn", "IguanaTweaksReborn-2.8.5-mc1.16.5.jar");
        installModJar("insanelib", "InsaneLib-1.4.2-mc1.16.5.jar");
        installModJar("longerdays", "LongerDays-2.0.0-mc1.16.4.jar");
        installModJar("nature_expansion", "NatureExpansion1.5.jar");
        installModJar("out_of_sight", "out_of_sight-1.16.4-1.0.1.jar");
        installModJar("propertymodifier", "propertymodifier-1.16.5-0.6.4.jar");
        installModJar("simpleshops", "simpleshops-1.1.3.jar");
        installModJar("smoothchunk", "smoothchunk1.16.5-2.0.jar");
        installModJar("throwableexplosives", "ThrowableExplosives-1.16.5-1.2.0.jar");
        installModJar("upsizer", "upsizer-mc1.16.4-6.1.1.jar");
        installModJar("woodarmor", "woodarmor-1.16.5.jar");
        // Both music zips extract into one shared folder. Their order matters, because only the
        // first name in the list may clear that folder.
        List<String> zipNames = new ArrayList<>();
        zipNames.add("Blood-N-Wine-2-Music");
        zipNames.add("Blood-N-Wine-2-Music-II");
        installResourceMultiPartZip(zipNames, "./config/MusicTriggers/songs/");
        installResourceZip("Blood-N-Wine-2-Menu", "./config/fancymenu/slideshows/");
        // Extracted zips also increment installed_mods, so a changed resource zip on its own
        // triggers the relaunch prompt. The JVM exits with status 0 right after the prompt starts,
        // so nothing runs after this point in that case.
        if (installed_mods > 0 || removed_mods > 0) {
            LOGGER.info(installed_mods + " additional mods installed.");
            LOGGER.info(removed_mods + " mods removed.");
            LOGGER.info("Setup complete. Please restart the game.");
            Platform.startUIProcessInstaller("Blood N Wine 2 SETUP COMPLETE", "Please relaunch your game to finish setup.");
            System.exit(0);
        }
    }

    /**
     * Copies one bundled jar from /META-INF/jars/ into ./mods/ unless the mod id is already
     * loaded. An existing file with the same name is never overwritten, so a jar that is present
     * but not loaded only produces an error log. Any exception, including a missing resource, is
     * logged and leaves the counter unchanged.
     */
    private void installModJar(String modId, String jarName) {
        if (ModList.get().isLoaded(modId)) {
            LOGGER.info(modId + " is already installed and loaded.");
            return;
        }
        File file = new File("./mods/" + jarName);
        try {
            if (!file.exists()) {
                try (InputStream link = getClass().getResourceAsStream("/META-INF/jars/" + jarName)) {
                    Files.copy(link, file.getAbsoluteFile().toPath());
                }
                LOGGER.info("Installed " + modId);
                installed_mods++;
            } else {
                LOGGER.error(modId + " mod jar is installed but is not loaded!");
            }
        } catch (Exception exception) {
            LOGGER.error("Failed to install " + modId);
            exception.printStackTrace();
        }
    }

    /**
     * Extracts several zips into one shared folder, keeping a per-zip MD5 cache file so unchanged
     * parts can be skipped.
     */
    private void installResourceMultiPartZip(List<String> resourceNames, String extractPath) {
        int part = 1;
        for (String resourceName : resourceNames) {
            String verifyPath = "./config/bloodnwine2resources/extraction_cache/extraction_cache_" + resourceName + ".bomb";
            String resourcePath = "./resourcepacks/" + resourceName + ".zip";
            try {
                File verifyFile = new File(verifyPath);
                byte[] fileHash = null;
                if (verifyFile.exists()) {
                    fileHash = Files.readAllBytes(verifyFile.toPath());
                }
                // Throws if the zip is missing from ./resourcepacks/. The catch below logs that
                // error, and the loop goes on to the next name without incrementing part.
                byte[] actualFileHash = getFileHash(new File(resourcePath));
                File extractfolder = new File(extractPath);
                // listFiles returns null only when the path cannot be listed as a directory. So
                // this holds for any readable existing directory, whether it is empty or not.
                boolean shouldSkip = extractfolder.isDirectory() && extractfolder.listFiles() != null;
                // A missing cache file leaves fileHash null, which never equals a digest, so the
                // first run always extracts. Example with parts A and B: if A's hash changed, the
                // folder is cleared, A is extracted and part becomes 2, so B is extracted too even
                // if its own hash matched. If A matched, part stays 1, and B is skipped only when
                // B's own hash also matches.
                if (Arrays.equals(fileHash, actualFileHash) && shouldSkip && part == 1) {
                    continue;
                }
                // part counts extractions done in this run, not positions in the list. The shared
                // folder is cleared only before the first part in the list, and once a part is
                // extracted the later parts are too, so no part's files are lost.
                if (resourceNames.indexOf(resourceName) == 0) {
                    deleteDirectory(extractPath);
                }
                unzip(resourcePath, extractPath);
                // The zips also serve as resource packs. Removing assets/, pack.mcmeta and
                // pack.png leaves only the other content in the target folder.
                deleteDirectory(extractPath + "assets/");
                deleteFile(extractPath + "pack.mcmeta");
                deleteFile(extractPath + "pack.png");
                // The cache is rewritten only after extraction succeeded. If unzip throws, the old
                // hash stays and still differs from the zip, so the next run tries again.
                verifyFile.delete();
                verifyFile.getParentFile().mkdirs();
                Files.write(verifyFile.toPath(), actualFileHash);
                installed_mods++;
                part++;
            } catch (Throwable e) {
                LOGGER.error("FAILED TO EXTRACT RESOURCE: " + resourceName);
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like the multi-part step but for one zip. Any hash mismatch, including having no cache
     * yet, clears the target folder and extracts the whole zip again.
     */
    private void installResourceZip(String resourceName, String extractPath) {
        String verifyPath = "./config/bloodnwine2resources/extraction_cache/extraction_cache_" + resourceName + ".bomb";
        String resourcePath = "./resourcepacks/" + resourceName + ".zip";
        try {
            File verifyFile = new File(verifyPath);
            byte[] fileHash = null;
            if (verifyFile.exists()) {
                fileHash = Files.readAllBytes(verifyFile.toPath());
            }
            byte[] actualFileHash = getFileHash(new File(resourcePath));
            if (!Arrays.equals(fileHash, actualFileHash)) {
                deleteDirectory(extractPath);
                unzip(resourcePath, extractPath);
                deleteDirectory(extractPath + "assets/");
                deleteFile(extractPath + "pack.mcmeta");
                deleteFile(extractPath + "pack.png");
                verifyFile.delete();
                verifyFile.getParentFile().mkdirs();
                Files.write(verifyFile.toPath(), actualFileHash);
                installed_mods++;
            }
        } catch (Throwable e) {
            LOGGER.error("FAILED TO EXTRACT RESOURCE: " + resourceName);
            e.printStackTrace();
        }
    }

    /**
     * Deletes a directory tree depth first: each file is removed as it is visited, and each
     * directory after its contents, ending with the root itself. A path that does not exist only
     * prints a message. Files that cannot be visited are reported and skipped, and other IO errors
     * reach the caller.
     */
    public static void deleteDirectory(String directoryPath) throws IOException {
        Path directory = Paths.get(directoryPath);

        if (!Files.exists(directory)) {
            System.out.println("Directory does not exist: " + directoryPath);
            return;
        }

        Files.walkFileTree(directory, new SimpleFileVisitor<Path>() {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                Files.delete(file);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException {
                System.err.println("Failed to delete file: " + file);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
                Files.delete(dir);
                return FileVisitResult.CONTINUE;
            }
        });

        System.out.println("Directory deleted: " + directoryPath);
    }

    public static void deleteFile(String filePath) throws IOException {
        // The result of delete is ignored, so a file that is absent or cannot be deleted is left
        // in place without any error.
        new File(filePath).delete();
    }

    /**
     * Streams the file through MD5 in 8 KiB chunks, so large zips are never held in memory whole.
     * It returns the raw 16-byte digest that the zip steps store in their cache files. read
     * returns -1 at the end of the stream, which ends the loop.
     */
    public static byte[] getFileHash(File file) throws IOException, NoSuchAlgorithmException {
        byte[] buffer = new byte[1024 * 8];
        int count;
        MessageDigest digest = MessageDigest.getInstance("MD5");
        BufferedInputStream bis = new BufferedInputStream(Files.newInputStream(file.toPath()));
        while ((count = bis.read(buffer)) > 0) {
            digest.update(buffer, 0, count);
        }
        bis.close();
        return digest.digest();
    }

    /**
     * Unlike getFileHash, this reads the whole file into memory at once and returns the digest as
     * an uppercase hex string rather than raw bytes.
     */
    public static String getFileHashHex(File path) throws IOException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(Files.readAllBytes(path.toPath()));
        byte[] digest = md.digest();
        return DatatypeConverter.printHexBinary(digest);
    }

    /**
     * Creates the destination folder if needed, then writes each entry in stream order,
     * overwriting files that already exist.
     */
    public static void unzip(String zipFilePath, String destFolderPath) throws IOException {
        File destFolder = new File(destFolderPath);
        if (!destFolder.exists()) {
            destFolder.mkdirs();
        }

        try (ZipInputStream zipInputStream = new ZipInputStream(Files.newInputStream(Paths.get(zipFilePath)))) {
            byte[] buffer = new byte[1024];
            ZipEntry zipEntry = zipInputStream.getNextEntry();

            while (zipEntry != null) {
                String entryName = zipEntry.getName();
                File entryFile = new File(destFolder, entryName);

                // Check for Zip Slip vulnerability
                if (!entryFile.getCanonicalPath().startsWith(destFolder.getCanonicalPath() + File.separator)) {
                    // The canonical paths are compared with a trailing separator. This rejects
                    // entries such as ../x and also a sibling folder whose name merely starts with
                    // the destination name. The exception aborts the whole extraction and is
                    // caught by the caller.
                    throw new SecurityException("Entry is trying to access a file outside the target directory. " + entryFile.getCanonicalPath());
                }

                if (zipEntry.isDirectory()) {
                    entryFile.mkdirs();
                } else {
                    // Parent folders are created here because a zip need not list a directory
                    // entry before the files inside it.
                    File parent = entryFile.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    // Write the file contents
                    try (FileOutputStream fos = new FileOutputStream(entryFile)) {
                        int len;
                        // The zip stream yields only the current entry's data and returns -1 at
                        // its end, so this loop copies exactly one file.
                        while ((len = zipInputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }
                }
                zipInputStream.closeEntry();
                zipEntry = zipInputStream.getNextEntry();
            }
        }
    }

}

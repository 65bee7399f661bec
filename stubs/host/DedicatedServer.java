// Plays the Forge host for a dedicated server in its working folder (the game folder), in place of
// Forge and Minecraft: fills the mod list from ./mods/*.jar, constructs both @Mod classes on their
// own mod buses, loads or writes their configs under ./config, posts common setup, has one entity of
// each type named on the command line join a server world, prints its attributes, and saves the world.
package host;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

public class DedicatedServer {
    private static final String[] MOD_CLASSES = {"me.obterix.bloodnwine2resources.BloodNWine2Resources", "me.aldevio.combatmod.CombatMod"};
    public static final List<ModLoadingContext> MODS = new ArrayList<>();
    private static final Map<ModConfig, String> LOADED = new HashMap<>();

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        start();
        World world = new World(false);
        for (String id : args) {
            LivingEntity entity = (LivingEntity) EntityType.func_220327_a(id).orElseThrow(() -> new IllegalArgumentException("Unknown entity type " + id)).func_220342_a(world);
            world.func_217376_c(entity);
            System.out.println(id + ": speed " + value(entity, Attributes.field_233821_d_) + ", max health " + value(entity, Attributes.field_233818_a_)
                    + " (health " + entity.func_110143_aJ() + "), follow range " + value(entity, Attributes.field_233819_b_) + ", attack damage " + value(entity, Attributes.field_233823_f_));
        }
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        System.out.println("World saved.");
    }

    private static String value(LivingEntity entity, Attribute attribute) {
        ModifiableAttributeInstance instance = entity.func_233645_dx_().func_233779_a_(attribute);
        return instance == null ? "none" : instance.func_111126_e() + " (base " + instance.func_111125_b() + ")";
    }

    /** Reads ./mods, constructs the mods (once a process), loads their configs and posts common setup. */
    public static void start() throws Exception {
        scanMods();
        if (MODS.isEmpty()) {
            for (String name : MOD_CLASSES) {
                Class<?> modClass = Class.forName(name);
                ModLoadingContext context = new ModLoadingContext(modClass.getAnnotation(Mod.class).value());
                modClass.getConstructor().newInstance();
                MODS.add(context);
            }
        }
        for (ModLoadingContext mod : MODS) for (ModConfig config : mod.configs) load(config);
        post(new FMLCommonSetupEvent());
    }

    /** Fills the mod list from the META-INF/mods.toml of each jar in ./mods. */
    public static void scanMods() throws Exception {
        ModList.get().mods.clear();
        Path mods = Paths.get("mods");
        if (!Files.isDirectory(mods)) return;
        try (DirectoryStream<Path> jars = Files.newDirectoryStream(mods, "*.jar")) {
            for (Path jar : jars) {
                try (ZipFile zip = new ZipFile(jar.toFile())) {
                    ZipEntry entry = zip.getEntry("META-INF/mods.toml");
                    if (entry == null) continue;
                    ModFileInfo file = new ModFileInfo(new ModFile(jar));
                    try (Reader reader = new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8)) {
                        List<Config> entries = new TomlParser().parse(reader).get("mods");
                        for (Config mod : entries) ModList.get().mods.add(new ModInfo(mod.get("modId"), mod.get("version"), file));
                    }
                }
            }
        }
    }

    /** Loads a config from ./config, writing it where it is missing and correcting it where it is wrong. */
    private static void load(ModConfig config) throws Exception {
        Path path = Paths.get("config", config.getFileName());
        Files.createDirectories(path.getParent());
        try (CommentedFileConfig file = CommentedFileConfig.builder(path).preserveInsertionOrder().build()) {
            file.load();
            if (config.getSpec().correct(file)) file.save();
        }
        LOADED.put(config, new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        System.out.println("Loaded config " + path);
    }

    /** Re-reads each config file that changed since it was loaded and posts ModConfig.Reloading on its mod's bus. */
    public static void reload() throws Exception {
        for (ModLoadingContext mod : MODS) {
            for (ModConfig config : mod.configs) {
                if (new String(Files.readAllBytes(Paths.get("config", config.getFileName())), StandardCharsets.UTF_8).equals(LOADED.get(config))) continue;
                load(config);
                mod.modEventBus.post(new ModConfig.Reloading(config));
            }
        }
    }

    /** Posts a lifecycle event on every mod's bus. */
    public static void post(Event event) {
        for (ModLoadingContext mod : MODS) mod.modEventBus.post(event);
    }

    /** A command as typed: posts CommandEvent with the sender and the words after the command name; true if cancelled. */
    public static boolean command(CommandSource source, String text) {
        String[] words = text.trim().split("\\s+");
        Map<String, String> arguments = new LinkedHashMap<>();
        for (int i = 1; i < words.length; i++) arguments.put("argument" + i, words[i]);
        return MinecraftForge.EVENT_BUS.post(new CommandEvent(new ParseResults<>(new StringReader(text), new CommandContextBuilder<>(source, arguments))));
    }
}

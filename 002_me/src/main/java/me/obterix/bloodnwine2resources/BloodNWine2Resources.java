/*
 * Prepares the modpack's client and applies configured attribute multipliers to mobs as they join
 * a server-side world. The constructor registers the common setup, client setup and config-reload
 * listeners on the mod bus, and this object on the Forge bus for game events. Client setup checks
 * for a marker file, then in production removes and installs mod jars and throws to force a
 * restart when anything changed. Setup and config reloads parse four config lists into the maps
 * that onEntityAttribute reads, and isHalloween, set at setup and on each world save, adds an
 * extra seasonal modifier to those joins.
 */
package me.obterix.bloodnwine2resources;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.obterix.bloodnwine2resources.config.CommonConfig;
import me.obterix.bloodnwine2resources.modules.Module;
import me.obterix.bloodnwine2resources.util.ModuleManager;

import net.minecraft.client.util.InputMappings;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.monster.ZombifiedPiglinEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.settings.DimensionGeneratorSettings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.lwjgl.glfw.GLFW;

// The value here should match an entry in the META-INF/mods.toml file
@Mod("bloodnwine2resources")
public class BloodNWine2Resources
{
    public static final String MOD_ID = "bloodnwine2resources";
    public static final String modName = "Blood N Wine 2 Resources";

    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Shared by every instance; its modules list feeds both the key-binding registration in
     * setupClient and the toggling in onKeyPress.
     */
    public static final ModuleManager modulemanager = new ModuleManager();
    public static boolean isOptifineInstalled = false;
    public static DimensionGeneratorSettings vanillaGen;

    public BloodNWine2Resources() {
        System.setProperty("java.awt.headless", "false");
        // Overwrites the static flag with the class probe's result each time the mod is
        // constructed; it is only logged in setupClient.
        isOptifineInstalled = isOptifineInstalled();
        // Register the setup method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setupClient);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onConfig);

        // Registers the COMMON spec under bnw2resources.toml; every CommonConfig value read in the
        // listeners below comes from this file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC, "bnw2resources.toml");

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Probes by loading a class by name: any Exception, such as ClassNotFoundException when the
     * class is absent, yields false.
     */
    private boolean isOptifineInstalled() {
        try {
            Class.forName("net.optifine.Log");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void setupClient(final FMLClientSetupEvent event){
        // The path is resolved against the process's working directory, and throwing here stops
        // client setup before any installer step or key binding registration runs.
        if(!new File("./drippyloadingscreen/bloodnwine2logoonly.png").exists()){
            throw new RuntimeException("This mod is supposed to be used in Blood N Wine 2 modpack. check logs for link ------------ Please download the modpack from https://downloads.example/modpack - for support please join our discord server using this link: https://chat.example/invite");
        }
        LOGGER.info("Is optifine installed? " + isOptifineInstalled);
        LOGGER.info(new File("./mods/").getAbsolutePath());
        // The installer runs only outside a development environment and only while
        // installerEnabled is true in the config.
        if(FMLLoader.isProduction() && CommonConfig.installerEnabled.get()) {
            boolean upgradePhysicsMod = false;
            boolean upgradeGasMod = false;
            boolean upgradeTerra = false;
            // For each of three mod ids, an installed version at or below the threshold is
            // compared with DefaultArtifactVersion (2.6.6 itself counts as old), its jar is
            // deleted and an upgrade flag set. The flag stays set even when delete() fails, so the
            // bundled jar is still offered below.
            for (ModInfo info: FMLLoader.getLoadingModList().getMods()
            ) {
                if(info.getModId().equals("physicsmod")){
                    LOGGER.info(info.getOwningFile().getFile().getFilePath().toFile().getAbsolutePath());
                    LOGGER.info(info.getVersion().toString());
                    if(info.getVersion().compareTo(new DefaultArtifactVersion("2.6.6")) <= 0){
                        LOGGER.error("Removing old physicsmod");
                        upgradePhysicsMod = true;
                        if(!ModList.get().getModFileById(info.getModId()).getFile().getFilePath().toFile().delete()) {
                            LOGGER.error("Failed to remove old physicsmod");
                        }
                    }
                }
                else if(info.getModId().equals("gases")){
                    LOGGER.info(info.getOwningFile().getFile().getFilePath().toFile().getAbsolutePath());
                    LOGGER.info(info.getVersion().toString());
                    if(info.getVersion().compareTo(new DefaultArtifactVersion("1.0.2")) <= 0){
                        LOGGER.error("Removing old gasmod");
                        upgradeGasMod = true;
                        if(!ModList.get().getModFileById(info.getModId()).getFile().getFilePath().toFile().delete()) {
                            LOGGER.error("Failed to remove old gasmod");
                        }
                    }
                }
                else if(info.getModId().equals("terraforged")){
                    LOGGER.info(info.getOwningFile().getFile().getFilePath().toFile().getAbsolutePath());
                    LOGGER.info(info.getVersion().toString());
                    if(info.getVersion().compareTo(new DefaultArtifactVersion("0.2.16-BETA-2")) <= 0){
                        LOGGER.error("Removing old terraforged");
                        upgradeTerra = true;
                        if(!ModList.get().getModFileById(info.getModId()).getFile().getFilePath().toFile().delete()) {
                            LOGGER.error("Failed to remove old terraforged");
                        }
                    }
                }
            }
            // installed_mods counts only jars copied below; removed_mods counts only deletions
            // from the two config lists, not the version-based deletions above.
            int installed_mods = 0;
            int removed_mods = 0;
            // Ids that are not currently loaded are skipped; for loaded ones, a false delete()
            // result and a thrown exception are logged separately.
            for(String toBeRemovedMod : CommonConfig.modIdsToRemove.get()) {
                if (ModList.get().isLoaded(toBeRemovedMod)) {
                    LOGGER.error("Removing " + toBeRemovedMod);
                    try {
                        if (ModList.get().getModFileById(toBeRemovedMod).getFile().getFilePath().toFile().delete()) {
                            removed_mods++;
                        } else {
                            LOGGER.error("Could not remove" + toBeRemovedMod);
                        }
                    } catch (Exception e){
                        LOGGER.error("Failed to remove" + toBeRemovedMod);
                        e.printStackTrace();
                    }
                }
            }

            // These entries are plain file names looked up under ./mods, whether or not the mod is
            // loaded.
            for(String toBeRemovedMod : CommonConfig.jarsToRemove.get()) {
                File path = new File("./mods/" + toBeRemovedMod);
                if (path.exists()) {
                    LOGGER.error("Removing " + toBeRemovedMod);
                    try {
                        if (path.delete()) {
                            removed_mods++;
                        } else {
                            LOGGER.error("Could not remove" + toBeRemovedMod);
                        }
                    } catch (Exception e){
                        LOGGER.error("Failed to remove" + toBeRemovedMod);
                        e.printStackTrace();
                    }
                }
            }

            // Copies the bundled jar from /META-INF/jars when the mod is missing or was flagged as
            // old; if a file with the new name already exists, it only logs and does not count an
            // install.
            if(!ModList.get().isLoaded("physicsmod") || upgradePhysicsMod) {
                String physicsjar = "physics-mod-pro-v36b-forge-1.16.5.jar";
                File file = new File("./mods/" + physicsjar);
                try {
                    if (!file.exists()) {
                        try (InputStream link = getClass().getResourceAsStream("/META-INF/jars/" + physicsjar)) {
                            Files.copy(link, file.getAbsoluteFile().toPath());
                        }
                        installed_mods++;
                        LOGGER.info("Installed physicsmod.");
                    } else {
                        LOGGER.error("physicsmod jar is installed but physicsmod is not loaded!");
                    }
                } catch (Exception exception) {
                    LOGGER.error("Failed to install physicsmod!");
                    exception.printStackTrace();
                }
            }
            if(!ModList.get().isLoaded("gases") || upgradeGasMod) {
                String gasjar = "glennsGasesPort1.16-1.0.3.jar";
                File file = new File("./mods/" + gasjar);
                try {
                    if (!file.exists()) {
                        try (InputStream link = getClass().getResourceAsStream("/META-INF/jars/" + gasjar)) {
                            Files.copy(link, file.getAbsoluteFile().toPath());
                        }
                        installed_mods++;
                        LOGGER.info("Installed glennsGasesPort1.16");
                    } else {
                        LOGGER.error("glennsGasesPort1.16 jar is installed but glennsGasesPort1.16 is not loaded!");
                    }
                } catch (Exception exception) {
                    LOGGER.error("Failed to install glennsGasesPort1.16!");
                    exception.printStackTrace();
                }
            }
            if(!ModList.get().isLoaded("terraforged") || upgradeTerra) {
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
                        LOGGER.error(" terraforged 0.2.16 jar is installed but  terraforged 0.2.16 is not loaded!");
                    }
                } catch (Exception exception) {
                    LOGGER.error("Failed to install terraforged 0.2.16!");
                    exception.printStackTrace();
                }
            }

            // Throwing ends this launch so the deleted and copied jars are only picked up on the
            // next start; with no changes, setup continues to key binding registration.
            if(installed_mods > 0 || removed_mods > 0) {
                LOGGER.info(installed_mods + " additional mods installed.");
                LOGGER.info(removed_mods + " mods removed.");
                throw new RuntimeException("Setup complete! Please launch the game again for new changes to take effect.");
            }
        }
        // Only modules whose getKeyBinding() is non-null are registered, which matches the null
        // check onKeyPress makes before reading a binding.
        modulemanager.modules.stream().filter(module -> module.getKeyBinding() != null).forEach(module -> {
            ClientRegistry.registerKeyBinding(module.getKeyBinding());
        });

    }

    /**
     * Each map goes from an entity registry id string, such as minecraft:zombie, to a
     * MULTIPLY_TOTAL amount; initAttribValues rebuilds them and onEntityAttribute looks them up
     * with rs.toString().
     */
    HashMap<String, Float> speedAttribModifierMap = new HashMap<>();
    HashMap<String, Float> healthAttribModifierMap = new HashMap<>();
    HashMap<String, Float> followRangeAttribModifierMap = new HashMap<>();
    HashMap<String, Float> DamageAttribModifierMap = new HashMap<>();

    /**
     * Fills the four maps from the config and computes isHalloween once; onConfig and onWorldSave
     * later refresh them separately.
     */
    private void setup(final FMLCommonSetupEvent event)
    {
        initAttribValues(speedAttribModifierMap, CommonConfig.mobSpeedAttribModifiers.get());
        initAttribValues(healthAttribModifierMap, CommonConfig.mobHealthAttribModifiers.get());
        initAttribValues(followRangeAttribModifierMap, CommonConfig.mobFollowRangeAttribModifiers.get());
        initAttribValues(DamageAttribModifierMap, CommonConfig.mobDamageAttribModifiers.get());
        checkHaloween();
        LOGGER.info("Initialized Blood N Wine 2 Resources mod");

    }

    // Entries have the form "<multiplier>:<entity id>"
    private void initAttribValues(HashMap<String, Float> map, List<String> list) {
        // Clearing first means entries removed from the config also disappear from the map on
        // reload.
        map.clear();
        for (String s : list) {
            // The limit of 2 keeps the namespaced id whole: "0.5:minecraft:zombie" splits into
            // "0.5" and "minecraft:zombie".
            String[] e = s.split(":", 2);
            // Entries without a colon or whose id EntityType.func_220327_a does not resolve are
            // skipped without any log message.
            if (e.length < 2 || !EntityType.func_220327_a(e[1]).isPresent())
                continue;

            try {
                float number = Float.parseFloat(e[0]);
                // With MULTIPLY_TOTAL the value is scaled by (1 + amount), so -1 gives a factor of
                // 0 and anything below it would go negative; NaN passes the < test but is caught
                // by isFinite, as are infinities.
                if (number < -1. || !Float.isFinite(number)) {
                    LOGGER.error("invalid number! Please check the configuration file. Ignoring " + s);
                } else
                    map.put(e[1], number);
            } catch (NumberFormatException ex) {
                // Covers text such as "abc:minecraft:zombie"; a bad entry is logged and skipped,
                // and the rest of the list is still read.
                LOGGER.error("invalid number format. Please check the configuration file. Ignoring " + s);
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public void onTick(TickEvent.PlayerTickEvent event) {
        // The player tick fires in a START and an END phase, so filtering on START together with
        // the player matching Module.mc.field_71439_g runs the module tick once per tick.
        if (event.player == Module.mc.field_71439_g && event.phase.equals(TickEvent.Phase.START)) {
            modulemanager.onTick();
        }
    }
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent(
            priority = EventPriority.NORMAL,
            receiveCanceled = true
    )
    public void onKeyPress(InputEvent.KeyInputEvent event) {
        // While F3 is held, no module toggles.
        if (InputMappings.func_216506_a(Module.mc.func_228018_at_().func_198092_i(), GLFW.GLFW_KEY_F3)) {
            return;
        }

        // Every module whose binding reports func_151468_f() as true on this key event is toggled,
        // so several modules may toggle at once.
        for (Module module : modulemanager.modules) {
            if (module.getKeyBinding() != null && module.getKeyBinding().func_151468_f()) {
                module.toggle();
            }
        }
    }

    @SubscribeEvent(
            priority = EventPriority.NORMAL,
            receiveCanceled = true
    )
    public void onCommand(CommandEvent event){
        // Matches the raw input exactly, so "/kill" with no arguments is handled here while "/kill
        // @e" or any other text runs as usual.
        if(event.getParseResults().getReader().getString().equals("/kill") && event.getParseResults().getContext().getArguments().size() == 0){
            CommandSource source = event.getParseResults().getContext().getSource();
            // A source with no entity, such as the server console, falls through and the regular
            // command runs.
            Entity entity = source.func_197022_f();
            if(entity != null){
                // Cancelling after handling the entity here keeps the regular command from also
                // running for this input.
                entity.func_174812_G();
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent(
            priority = EventPriority.NORMAL,
            receiveCanceled = true
    )
    public void onConfig(ModConfig.Reloading event) {
        // The config is re-parsed into the emptied maps on reload; repeated ids keep the value of
        // the last entry.
        initAttribValues(speedAttribModifierMap, CommonConfig.mobSpeedAttribModifiers.get());
        initAttribValues(healthAttribModifierMap, CommonConfig.mobHealthAttribModifiers.get());
        initAttribValues(followRangeAttribModifierMap, CommonConfig.mobFollowRangeAttribModifiers.get());
        initAttribValues(DamageAttribModifierMap, CommonConfig.mobDamageAttribModifiers.get());
    }

    /**
     * Each modifier has its own fixed UUID, and every add below is preceded by func_111124_b with
     * the same modifier. The halloween amount of 1.5 under MULTIPLY_TOTAL scales a value by 2.5.
     */
    AttributeModifier halloweenattributemodifier =
            new AttributeModifier(UUID.fromString("9d3411c0-04e5-4896-b644-5efb5e824722"), "bnw2resources-halloween-modifier", 1.5, AttributeModifier.Operation.MULTIPLY_TOTAL);
    AttributeModifier speedattributemodifier =
            new AttributeModifier(UUID.fromString("9d3411c0-04e5-4896-b644-5efb5e824723"), "bnw2resources-move-speed-modifier", 1, AttributeModifier.Operation.MULTIPLY_TOTAL);
    AttributeModifier healthattributemodifier =
            new AttributeModifier(UUID.fromString("9d3411c0-04e5-4896-b644-5efb5e824724"), "bnw2resources-max-health-modifier", 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
    AttributeModifier rangeattributemodifier =
            new AttributeModifier(UUID.fromString("9d3411c0-04e5-4896-b644-5efb5e824725"), "bnw2resources-follow-range-modifier", 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
    AttributeModifier damageattributemodifier =
            new AttributeModifier(UUID.fromString("9d3411c0-04e5-4896-b644-5efb5e824726"), "bnw2resources-damage-modifier", 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /**
     * Static and written by checkHaloween; onEntityAttribute reads it on each join to choose
     * between adding and stripping the halloween modifiers.
     */
    static public boolean isHalloween = false;

    @SubscribeEvent(
            priority = EventPriority.NORMAL,
            receiveCanceled = true
    )
    public void onWorldSave(WorldEvent.Save event) {
        // Re-evaluating on each save lets the flag change during a long session; entities already
        // in the world keep their modifiers until they join again.
        checkHaloween();
    }

    /**
     * Uses the system's local date, and the November limit is re-read from the config on each
     * call; with that value at 5, the flag is true from day 20 of month 10 through day 5 of month
     * 11.
     */
    public void checkHaloween(){
        LocalDate localdate = LocalDate.now();
        int dayOfMonth = localdate.get(ChronoField.DAY_OF_MONTH);
        int month = localdate.get(ChronoField.MONTH_OF_YEAR);
        isHalloween = (month == 10 && (dayOfMonth >= 20)) || (month == 11 && (dayOfMonth <= CommonConfig.HALLOWEEN_TILL_WHEN_IN_NOVEMBER.get()));
    }

    @SubscribeEvent(
            priority = EventPriority.NORMAL,
            receiveCanceled = true
    )
    public void onEntityAttribute(EntityJoinWorldEvent event) {
        // Work is done only when the world's field_72995_K is false and the entity is a
        // LivingEntity, which the casts below rely on; entities without a registry name are left
        // unchanged.
        if(!event.getWorld().field_72995_K && event.getEntity() instanceof LivingEntity){
            ResourceLocation rs = event.getEntity().func_200600_R().getRegistryName();
            if (rs != null){
                // halloween modifiers
                if(isHalloween) {
                    if(event.getEntity() instanceof ZombieEntity || event.getEntity() instanceof ZombifiedPiglinEntity) {
                        ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity)event.getEntity()).func_233645_dx_().func_233779_a_(Attributes.field_233829_l_);

                        if (modifiableattributeinstance != null) {
                            modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                            // This modifier reuses the halloween UUID with an ADDITION of 100, so
                            // the same func_111124_b call on field_233829_l_ in the branch below
                            // also clears it after the window.
                            modifiableattributeinstance.func_233769_c_(new AttributeModifier(halloweenattributemodifier.func_111167_a(), halloweenattributemodifier.func_111166_b() + " ALWAYS SPAWN REINFORCEMENTS", 100.0D, AttributeModifier.Operation.ADDITION));
                        }
                    }
                    // Every MobEntity, not only zombies, gets the ×2.5 halloween modifier on
                    // Attributes.field_233821_d_.
                    if(event.getEntity() instanceof MobEntity) {
                        ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity)event.getEntity()).func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);

                        if (modifiableattributeinstance != null) {
                            modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                            modifiableattributeinstance.func_233769_c_(halloweenattributemodifier);
                        }
                    }
                } else {
                    // The halloween modifiers are saved with the entity, so they come off when it
                    // joins after the window, and its health is kept within the lowered maximum.
                    for (Attribute attribute : new Attribute[] {Attributes.field_233829_l_, Attributes.field_233821_d_, Attributes.field_233818_a_, Attributes.field_233819_b_, Attributes.field_233823_f_}) {
                        ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity) event.getEntity()).func_233645_dx_().func_233779_a_(attribute);
                        if (modifiableattributeinstance != null) modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                    }
                    ((LivingEntity) event.getEntity()).func_70606_j(((LivingEntity) event.getEntity()).func_110143_aJ());
                }
                // all modifiers inc halloween modifiers
                {
                    // ResourceLocation.toString() gives "namespace:path", the same form the config
                    // entries use after the split in initAttribValues.
                    String name = rs.toString();
                    if (speedAttribModifierMap.containsKey(name)) {
                        float level = speedAttribModifierMap.get(name);
                        ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity) event.getEntity()).func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);
                        if (modifiableattributeinstance != null) {
                            modifiableattributeinstance.func_111124_b(speedattributemodifier);

                            // Only the text name carries the level; the UUID stays the same so the
                            // next join can find the modifier again.
                            modifiableattributeinstance.func_233769_c_(new AttributeModifier(speedattributemodifier.func_111167_a(), speedattributemodifier.func_111166_b() + " " + level, level, speedattributemodifier.func_220375_c()));

                            // The halloween modifier is re-added after the configured one on the
                            // same attribute, so both multiply the total.
                            if (isHalloween) {
                                modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                                modifiableattributeinstance.func_233769_c_(halloweenattributemodifier);
                            }

                        }
                    }
                    // Worked example: base health 20 and level 0.5 give 20 × 1.5 = 30, and with
                    // isHalloween also true, 30 × 2.5 = 75.
                    if (healthAttribModifierMap.containsKey(name)) {
                        float level = healthAttribModifierMap.get(name);
                        ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity) event.getEntity()).func_233645_dx_().func_233779_a_(Attributes.field_233818_a_);
                        if (modifiableattributeinstance != null) {
                            // A saved entity that rejoins has the modifier already and keeps its health.
                            boolean modified = modifiableattributeinstance.func_111127_a(healthattributemodifier.func_111167_a()) != null;
                            modifiableattributeinstance.func_111124_b(healthattributemodifier);

                            modifiableattributeinstance.func_233769_c_(new AttributeModifier(healthattributemodifier.func_111167_a(), healthattributemodifier.func_111166_b() + " " + level, level, healthattributemodifier.func_220375_c()));

                            if (isHalloween) {
                                modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                                modifiableattributeinstance.func_233769_c_(halloweenattributemodifier);
                            }
                            if (!modified) ((LivingEntity) event.getEntity()).func_70606_j(((LivingEntity) event.getEntity()).func_110138_aP()); // heal the monster because it's modded max health might be higher
                        }
                    }
                    // Same pattern as the speed block, on field_233819_b_, and the halloween
                    // factor is added only for listed entity types.
                    if (followRangeAttribModifierMap.containsKey(name)) {
                        float level = followRangeAttribModifierMap.get(name);
                        ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity) event.getEntity()).func_233645_dx_().func_233779_a_(Attributes.field_233819_b_);
                        if (modifiableattributeinstance != null) {
                            modifiableattributeinstance.func_111124_b(rangeattributemodifier);

                            modifiableattributeinstance.func_233769_c_(new AttributeModifier(rangeattributemodifier.func_111167_a(), rangeattributemodifier.func_111166_b() + " " + level, level, rangeattributemodifier.func_220375_c()));

                            if (isHalloween) {
                                modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                                modifiableattributeinstance.func_233769_c_(halloweenattributemodifier);
                            }
                        }
                    }
                    // Same pattern again on field_233823_f_; entity types missing from the map
                    // keep their base value apart from the halloween handling above.
                    if (DamageAttribModifierMap.containsKey(name)) {
                        float level = DamageAttribModifierMap.get(name);
                        ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity) event.getEntity()).func_233645_dx_().func_233779_a_(Attributes.field_233823_f_);
                        if (modifiableattributeinstance != null) {
                            modifiableattributeinstance.func_111124_b(damageattributemodifier);

                            modifiableattributeinstance.func_233769_c_(new AttributeModifier(damageattributemodifier.func_111167_a(), damageattributemodifier.func_111166_b() + " " + level, level, damageattributemodifier.func_220375_c()));

                            if (isHalloween) {
                                modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                                modifiableattributeinstance.func_233769_c_(halloweenattributemodifier);
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Sets up a Forge mod that, on the client, requires a modpack image file, adds a glow layer to the
 * wither renderer, can run an installer, and wires module key bindings and per-tick updates. On
 * the common side it parses four config lists of "multiplier:entity id" entries into maps. Each
 * living entity that joins a world whose field_72995_K is false gets multiplier modifiers from
 * those maps. A late-October-to-November date window adds an extra 1.5 modifier to mobs; the
 * window is recomputed at setup and on every world save. A bare /kill goes to the sender entity,
 * and config reloads re-parse the maps.
 */
package me.obterix.bloodnwine2resources;

import java.io.File;
import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.obterix.bloodnwine2resources.config.ClientConfig;
import me.obterix.bloodnwine2resources.config.CommonConfig;
import me.obterix.bloodnwine2resources.entity.WitherGlowLayer;
import me.obterix.bloodnwine2resources.installer.Installer;
import me.obterix.bloodnwine2resources.modules.Module;
import me.obterix.bloodnwine2resources.util.ModuleManager;

import net.minecraft.client.renderer.entity.WitherRenderer;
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
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

@Mod("bloodnwine2resources")
public class BloodNWine2Resources
{
    public static final String MOD_ID = "bloodnwine2resources";
    public static final String modName = "Blood N Wine 2 Resources";
    public static final Logger LOGGER = LogManager.getLogger();
    public static final ModuleManager modulemanager = new ModuleManager();
    public static boolean isOptifineInstalled = false;
    public static DimensionGeneratorSettings vanillaGen;
    public BloodNWine2Resources() {
        // Sets the AWT headless property to false before any later code initialises AWT, since the
        // property is only read at that point.
        System.setProperty("java.awt.headless","false");
        isOptifineInstalled = isOptifineInstalled();
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setupClient);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onConfig);
        // The common config is stored under an explicit file name; the client config uses Forge's
        // default name.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC,"bnw2resources.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        MinecraftForge.EVENT_BUS.register(this);

    }
    /**
     * Probes for an OptiFine class by name; any Exception thrown by the lookup counts as not
     * installed.
     */
    private boolean isOptifineInstalled() {
        try {
            Class.forName("net.optifine.Log");
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
    /**
     * Client-only setup, called once from the mod bus.
     */
    private void setupClient(final FMLClientSetupEvent event) {
        LOGGER.info(new File("./mods/").getAbsolutePath());
        File filee = new File("./drippyloadingscreen/bloodnwine2logoonly.png");
        // Client setup stops with a RuntimeException when this image file is missing relative to
        // the game directory.
        if (!filee.exists())  throw new RuntimeException(" This mod should be used in Blood N Wine 2 modpack. https://link.example/modpack ------------ Please download the modpack from https://downloads.example/modpack - for support please join our discord server using this link: https://chat.example/invite");
        LOGGER.info("Is optifine installed? " + isOptifineInstalled);
        // Fetches the renderer stored for EntityType.field_200760_az and casts it to
        // WitherRenderer, then adds a WitherGlowLayer to it. The cast fails if another renderer
        // type is stored there.
        WitherRenderer witherRenderer = (WitherRenderer) Module.mc.func_175598_ae().field_78729_o.get(EntityType.field_200760_az);
        witherRenderer.func_177094_a(new WitherGlowLayer<>(witherRenderer));
        // The installer runs only in a production environment and only while the client config
        // flag is on.
        if (FMLLoader.isProduction() && ClientConfig.installerEnabled.get()) {
            Installer installer = new Installer();
            installer.runInstaller();
        }
        // Only modules with a non-null key binding are registered; onKeyPress applies the same
        // null check before polling bindings.
        modulemanager.modules.stream().filter(module -> module.getKeyBinding() != null).forEach(module -> ClientRegistry.registerKeyBinding(module.getKeyBinding()));
    }
    /**
     * Each map goes from an entity registry name string such as "minecraft:zombie" to a
     * MULTIPLY_TOTAL amount. initAttribValues fills the maps and onEntityAttribute reads them.
     */
    HashMap<String, Float> speedAttribModifierMap = new HashMap<>();
    HashMap<String, Float> healthAttribModifierMap = new HashMap<>();
    HashMap<String, Float> followRangeAttribModifierMap = new HashMap<>();
    HashMap<String, Float> DamageAttribModifierMap = new HashMap<>();

    /**
     * Common setup fills the four maps from config and computes the initial Halloween flag.
     */
    private void setup(FMLCommonSetupEvent ignored) {
        initAttribValues(speedAttribModifierMap, CommonConfig.mobSpeedAttribModifiers.get());
        initAttribValues(healthAttribModifierMap, CommonConfig.mobHealthAttribModifiers.get());
        initAttribValues(followRangeAttribModifierMap, CommonConfig.mobFollowRangeAttribModifiers.get());
        initAttribValues(DamageAttribModifierMap, CommonConfig.mobDamageAttribModifiers.get());
        checkHaloween();
        LOGGER.info("Initialized Blood N Wine 2 Resources mod");
    }
    /**
     * Clears the map, then parses entries of the form "number:entity id". split(":", 2) keeps the
     * namespaced id whole, so "0.5:minecraft:zombie" gives "0.5" and "minecraft:zombie". If an id
     * appears twice, the later entry overwrites the earlier one.
     */
    private void initAttribValues(HashMap<String, Float> map, List<String> list) {
        map.clear();
        for (String entry : list) {
            String[] e = entry.split(":", 2);
            // Entries with no colon, or whose id the EntityType lookup returns as an empty
            // Optional, are skipped silently without logging.
            if (e.length < 2 || !EntityType.func_220327_a(e[1]).isPresent()) continue;
            try {
                float number = Float.parseFloat(e[0]);
                // Values below -1, NaN and infinities are rejected. Because MULTIPLY_TOTAL scales
                // by (1 + amount), the lowest accepted value of -1 scales an attribute to 0.
                if (number < -1f || !Float.isFinite(number)) LOGGER.error("invalid number! Please check the configuration file. Ignoring " + entry);
                else {map.put(e[1], number);}
            } catch (NumberFormatException ex) {
                LOGGER.error("invalid number format. Please check the configuration file. Ignoring " + entry);
            }
        }
    }
    /**
     * Runs the module manager's tick once per tick, in the START phase, and only for the player
     * object held in Module.mc.field_71439_g.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public void onTick(final TickEvent.PlayerTickEvent event) {
        if (event.player == Module.mc.field_71439_g) if (event.phase.equals(TickEvent.Phase.START)) modulemanager.onTick();
    }
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent(priority = EventPriority.NORMAL, receiveCanceled = true)
    public void onKeyPress(InputEvent.KeyInputEvent event) {
        // Ignore module key bindings while F3 is held down
        if (InputMappings.func_216506_a(Module.mc.func_228018_at_().func_198092_i(), GLFW.GLFW_KEY_F3)) return;
        // Every module whose binding reports true from func_151468_f is toggled.
        for (Module module : modulemanager.modules) if (module.getKeyBinding() != null) if (module.getKeyBinding().func_151468_f()) module.toggle();
    }
    @SubscribeEvent(priority = EventPriority.NORMAL, receiveCanceled = true)
    public void onCommand(CommandEvent event){
        // A bare "/kill" is handled by the sender entity's own kill routine instead of the vanilla command
        if (event.getParseResults().getReader().getString().equals("/kill") && event.getParseResults().getContext().getArguments().size() == 0) {
            // When the source has no entity, the event is not cancelled and the vanilla command
            // runs.
            CommandSource source = event.getParseResults().getContext().getSource();
            Entity entity = source.func_197022_f();
            if (entity != null) {
                entity.func_174812_G();
                event.setCanceled(true);
            }
        }
    }
    @SubscribeEvent(priority = EventPriority.NORMAL, receiveCanceled = true)
    public void onConfig(ModConfig.Reloading event){
        // Entries are re-parsed into the emptied maps on a config reload. Changed and removed
        // entries apply to entities as they next join the world.
        initAttribValues(speedAttribModifierMap, CommonConfig.mobSpeedAttribModifiers.get());
        // Any config reload re-parses all four lists, including a reload of the client config.
        initAttribValues(healthAttribModifierMap, CommonConfig.mobHealthAttribModifiers.get());
        initAttribValues(followRangeAttribModifierMap, CommonConfig.mobFollowRangeAttribModifiers.get());
        initAttribValues(DamageAttribModifierMap, CommonConfig.mobDamageAttribModifiers.get());
    }
    /**
     * Each modifier has a fixed UUID, so removing and re-adding it replaces the copy saved on the
     * entity instead of stacking. MULTIPLY_TOTAL 1.5 scales a value by 2.5, for example 10 becomes
     * 25.
     */
    private final AttributeModifier halloweenattributemodifier = new AttributeModifier(UUID.fromString("9d3411c0-04e5-4896-b644-5efb5e824722"), "bnw2resources-halloween-modifier", 1.5D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /**
     * These four modifiers are templates. Only their UUID, name and operation are copied into new
     * modifiers; the configured level replaces the amount of 1.
     */
    private final AttributeModifier speedattributemodifier = new AttributeModifier(UUID.fromString("9d3411c0-04e5-4896-b644-5efb5e824723"), "bnw2resources-move-speed-modifier", 1D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    private final AttributeModifier healthattributemodifier = new AttributeModifier(UUID.fromString("9d3411c0-04e5-4896-b644-5efb5e824724"), "bnw2resources-max-health-modifier", 1D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    private final AttributeModifier rangeattributemodifier = new AttributeModifier(UUID.fromString("9d3411c0-04e5-4896-b644-5efb5e824725"), "bnw2resources-follow-range-modifier", 1D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    private final AttributeModifier damageattributemodifier = new AttributeModifier(UUID.fromString("9d3411c0-04e5-4896-b644-5efb5e824726"), "bnw2resources-damage-modifier", 1D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /**
     * Read by onEntityAttribute and rewritten by checkHaloween.
     */
    public static boolean isHalloween = false;
    /**
     * Rechecks the date on each world save, so a running server switches into or out of the window
     * at its next save.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL, receiveCanceled = true)
    public void onWorldSave(WorldEvent.Save event) {
        checkHaloween();
    }
    public void checkHaloween() {
        LocalDate localdate = LocalDate.now();
        int dayOfMonth = localdate.get(ChronoField.DAY_OF_MONTH);
        int month = localdate.get(ChronoField.MONTH_OF_YEAR);
        // True from October 20 onward and for November days up to the configured day. With the
        // config set to 5, November 3 gives true and November 6 gives false.
        isHalloween = month == 10 && dayOfMonth >= 20 || month == 11 && dayOfMonth <= CommonConfig.HALLOWEEN_TILL_WHEN_IN_NOVEMBER.get();
    }
    /**
     * Applies the Halloween and configured modifiers each time a LivingEntity joins a world whose
     * field_72995_K is false. Entities without a registry name are left untouched.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL, receiveCanceled = true)
    public void onEntityAttribute(EntityJoinWorldEvent event) {
        if (!event.getWorld().field_72995_K && event.getEntity() instanceof LivingEntity) {
            ResourceLocation rs = event.getEntity().func_200600_R().getRegistryName();
            if (rs != null) {
                if (isHalloween) {
                    // Zombies and zombified piglins get a +100 ADDITION on attribute
                    // field_233829_l_. It reuses the Halloween UUID, so the removal pass outside
                    // the window also strips it.
                    if (event.getEntity() instanceof ZombieEntity || event.getEntity() instanceof ZombifiedPiglinEntity) {
                        ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity) event.getEntity()).func_233645_dx_().func_233779_a_(Attributes.field_233829_l_);
                        if (modifiableattributeinstance != null) {
                            modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                            modifiableattributeinstance.func_233769_c_(new AttributeModifier(halloweenattributemodifier.func_111167_a(), halloweenattributemodifier.func_111166_b() + " ALWAYS SPAWN REINFORCEMENTS", 100D, AttributeModifier.Operation.ADDITION));
                        }
                    }
                    // Every MobEntity gets the 2.5x Halloween multiplier on field_233821_d_, the
                    // same attribute the speed map targets.
                    if (event.getEntity() instanceof MobEntity) {
                        ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity) event.getEntity()).func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);
                        if (modifiableattributeinstance != null) {
                            modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                            modifiableattributeinstance.func_233769_c_(halloweenattributemodifier);
                        }
                    }
                } else {
                    // The Halloween modifiers are saved with the entity, so they come off when it
                    // joins after the window, and its health is kept within the lowered maximum.
                    for (Attribute attribute : new Attribute[] {Attributes.field_233829_l_, Attributes.field_233821_d_, Attributes.field_233818_a_, Attributes.field_233819_b_, Attributes.field_233823_f_}) {
                        ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity) event.getEntity()).func_233645_dx_().func_233779_a_(attribute);
                        if (modifiableattributeinstance != null) modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                    }
                    ((LivingEntity) event.getEntity()).func_70606_j(((LivingEntity) event.getEntity()).func_110143_aJ());
                }
                // The string form of the registry name must match the map key exactly as it was
                // written in config.
                String name = rs.toString();
                if (speedAttribModifierMap.containsKey(name)) {
                    float level = speedAttribModifierMap.get(name);
                    ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity) event.getEntity()).func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);
                    if (modifiableattributeinstance != null) {
                        modifiableattributeinstance.func_111124_b(speedattributemodifier);
                        // Worked case: level 0.5 scales the attribute by 1.5. Inside the window
                        // the re-added Halloween modifier multiplies by a further 2.5, for 3.75
                        // overall.
                        modifiableattributeinstance.func_233769_c_(new AttributeModifier(speedattributemodifier.func_111167_a(), speedattributemodifier.func_111166_b() + " " + level, level, speedattributemodifier.func_220375_c()));
                        if (isHalloween) {
                            modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                            modifiableattributeinstance.func_233769_c_(halloweenattributemodifier);
                        }
                    }
                }
                // With the entry "0.5:minecraft:zombie", a base maximum of 20 becomes 30, or 75
                // inside the Halloween window.
                if (healthAttribModifierMap.containsKey(name)) {
                    float level = healthAttribModifierMap.get(name);
                    ModifiableAttributeInstance modifiableattributeinstance = ((LivingEntity) event.getEntity()).func_233645_dx_().func_233779_a_(Attributes.field_233818_a_);
                    if (modifiableattributeinstance != null) {
                        // A saved entity that rejoins has the modifier already and keeps its health.
                        boolean modified = modifiableattributeinstance.func_111127_a(healthattributemodifier.func_111167_a()) != null;
                        // Removing before adding keeps exactly one health modifier, even when the
                        // configured level changed since the entity was saved.
                        modifiableattributeinstance.func_111124_b(healthattributemodifier);
                        modifiableattributeinstance.func_233769_c_(new AttributeModifier(healthattributemodifier.func_111167_a(), healthattributemodifier.func_111166_b() + " " + level, level, healthattributemodifier.func_220375_c()));
                        if (isHalloween) {
                            modifiableattributeinstance.func_111124_b(halloweenattributemodifier);
                            modifiableattributeinstance.func_233769_c_(halloweenattributemodifier);
                        }
                        // A fresh entity has its health set from func_110138_aP. This runs after
                        // both modifiers are added, so the value read includes them.
                        if (!modified) ((LivingEntity) event.getEntity()).func_70606_j(((LivingEntity) event.getEntity()).func_110138_aP());
                    }
                }
                // Same replace-then-re-add pattern as speed, applied to field_233819_b_ with the
                // follow-range template's UUID.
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
                // Same pattern again on field_233823_f_. Entities whose type lacks this attribute
                // get a null instance and are skipped.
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

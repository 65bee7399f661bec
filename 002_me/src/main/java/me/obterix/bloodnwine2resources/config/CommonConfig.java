/*
 * Declares the mod's common configuration as one static ForgeConfigSpec, built once when the class
 * is first initialized. The static block pushes and pops named sections on a single shared
 * builder, defines each value inside its section, and builds SPEC only after every section has
 * been closed. The public static handles are read elsewhere through get(); the ghast fireball
 * goal, for instance, reads the speed multiplier and cooldown each time it fires. Each registered
 * module adds its own settings midway through, so the module manager must already hold its modules
 * when this class loads.
 */
package me.obterix.bloodnwine2resources.config;

import java.util.Arrays;
import java.util.List;

import me.obterix.bloodnwine2resources.BloodNWine2Resources;
import me.obterix.bloodnwine2resources.modules.Module;

import net.minecraftforge.common.ForgeConfigSpec;

public class CommonConfig {

    /**
     * Declared with an initializer before the static block so it exists when the block starts
     * pushing sections; every value below, module settings included, is defined on this one
     * builder.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    /**
     * Uses define rather than defineInRange, so any integer loads here, including days that
     * November does not have.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> HALLOWEEN_TILL_WHEN_IN_NOVEMBER;
    /**
     * Unbounded like the November end day; no range check is made on load.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> TF_GENERATION_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> noNightSkips;
    /**
     * Bounded from -1 to 1, so a file value outside that range is reported as invalid instead of
     * raising the lock.
     */
    public static final ForgeConfigSpec.DoubleValue maxGamma;
    public static final ForgeConfigSpec.ConfigValue<Boolean> installerEnabled;
    /**
     * The validator accepts any List whatever its elements are, so entries are not checked here;
     * the same holds for every list setting below.
     */
    public static final ForgeConfigSpec.ConfigValue<List<String>> modIdsToRemove;
    public static final ForgeConfigSpec.ConfigValue<List<String>> jarsToRemove;
    public static final ForgeConfigSpec.ConfigValue<Integer> exit_portal_height;
    public static final ForgeConfigSpec.ConfigValue<Integer> dragon_landing_height;
    //ghast
    public static final ForgeConfigSpec.ConfigValue<Integer> ghastFireballExplosionMultiplier;
    /**
     * Defined without a range, so negative or zero values load. At spawn the fireball goal
     * multiplies the three per-axis components its fireball gets from the aim vector by this once,
     * so the default of 6 makes each component six times larger.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> ghastFireballSpeedMultiplier;
    /**
     * The fireball goal resets its charge counter to minus this value after a shot and fires when
     * the counter reaches 20. With the default of 15 that is 15 + 20 = 35 ticks between shots
     * while the target stays in range and in sight.
     */
    public static final ForgeConfigSpec.IntValue ghastFireballCooldownTicks;
    //snow golem
    public static final ForgeConfigSpec.ConfigValue<Integer> snowGolemAttackInterval;
    public static final ForgeConfigSpec.DoubleValue snowGolemAttackRadius;
    public static final ForgeConfigSpec.DoubleValue snowGolemAttackWalkSpeedModifier;
    //wither
    public static final ForgeConfigSpec.DoubleValue witherExplosionRadius;
    //mob attrib
    public static final ForgeConfigSpec.ConfigValue<List<String>> mobSpeedAttribModifiers;
    public static final ForgeConfigSpec.ConfigValue<List<String>> mobHealthAttribModifiers;
    public static final ForgeConfigSpec.ConfigValue<List<String>> mobFollowRangeAttribModifiers;
    public static final ForgeConfigSpec.ConfigValue<List<String>> mobDamageAttribModifiers;

    static {
        // Defaults only; once the config file exists, its list replaces these.
        String[] blacklist = {
                "kleeslabs",
                "roadrunner",
                "snowrealmagic",
                "kiwi"
        };

        // Default for the jar-name list; a single entry as a one-element array.
        String[] jarBlacklist = {"magnesium-1.5.jar"};

        // Each push opens a nested section named by its argument and must be matched by a pop
        // before build, or later values land in the wrong section.
        BUILDER.push("GamePlay");

        HALLOWEEN_TILL_WHEN_IN_NOVEMBER = BUILDER
                .comment("at which day should halloween end in November? (default=3)")
                .define("HalloweenNovemberEndDay", 3);

        noNightSkips = BUILDER
                .comment("wether to disable night skips while sleeping or not")
                .define("NoNightSkip", true);

        maxGamma = BUILDER
                .comment("Lock max game brightness to this value (makes slider above this value useless, use -1 to disable lock)")
                .defineInRange("MaxGamma", 0.3, -1, 1);

        BUILDER.pop();

        BUILDER.push("TerraForged");

        TF_GENERATION_RANGE = BUILDER
                .comment("The range that terraforged generates terrain. chunks outside this range will be generated using vanilla code.")
                .define("TfMaxGenerationRange", 100_000);

        BUILDER.pop();

        BUILDER.push("Installer/Setup");

        installerEnabled = BUILDER
                .comment("Is installer enabled")
                .define("EnableInstaller", true);

        modIdsToRemove = BUILDER
                .comment("mod ids to be removed")
                .define("ModIDsToBeRemoved", Arrays.asList(blacklist), o -> o instanceof List);

        jarsToRemove = BUILDER
                .comment("mod jars to be removed")
                .define("ModJarsToBeRemoved", Arrays.asList(jarBlacklist), o -> o instanceof List);

        BUILDER.pop();

        BUILDER.push("Modules");

        // Each module's registerSettings runs while a section named after that module is open, so
        // any value it defines on BUILDER ends up under Modules, then the module name. The loop
        // reads the module list at class-load time, so modules added later get no settings.
        for (Module m : BloodNWine2Resources.modulemanager.modules) {
            BUILDER.push(m.moduleName);
            m.registerSettings();
            BUILDER.pop();
        }

        BUILDER.pop();

        BUILDER.push("Ender Dragon");

        // Limited to 0 to 255, with 0 kept as the marker for vanilla placement; the same holds for
        // the landing height below.
        exit_portal_height = BUILDER.comment("custom exit portal generation height (use 0 for vanilla behavior)")
                .defineInRange("customExitPortalHeight", 100, 0, 255);

        dragon_landing_height = BUILDER.comment("custom dragon landing height (use 0 for vanilla behavior)")
                .defineInRange("customDragonLandingHeight", 105, 0, 255);

        BUILDER.pop();

        BUILDER.push("Ghast");

        BUILDER.push("Ghast's Fireball");

        // Built with integer bounds, so this is an IntValue that is stored in the wider
        // ConfigValue handle.
        ghastFireballExplosionMultiplier = BUILDER.comment("Ghast's fireball explosion multiplier")
                .defineInRange("ExplosionMultiplier", 2, 0, 100);

        ghastFireballSpeedMultiplier = BUILDER.comment("Ghast's fireball speed multiplier")
                .define("Speed", 6D);

        ghastFireballCooldownTicks = BUILDER.comment("Ghast's fireball cooldown ticks (40 in vanilla)")
                .defineInRange("CooldownTicks", 15, 0, 500);

        BUILDER.pop();

        BUILDER.pop();

        BUILDER.push("Snow Golem");

        BUILDER.push("Snow Golem's Ranged Attack Mode");

        // With the default of 3 against the vanilla 20, the golem attacks about six to seven times
        // as often.
        snowGolemAttackInterval = BUILDER.comment("Snowman's attack interval (lower is faster, 0 disables attack, 20 in vanilla)")
                .defineInRange("AttackInterval", 3, 0, 1000);

        // The default of 70 only works together with the snow golem's follow range boost of 4.0
        // further down, because the attack radius should stay within the follow range.
        snowGolemAttackRadius = BUILDER.comment("Snowman's attack radius (0 disables attack, 10 in vanilla, should be less than or equal to follow range attribute)")
                .defineInRange("AttackRadius", 70.0, 0.0, 300.0);

        snowGolemAttackWalkSpeedModifier = BUILDER.comment("Snowman's walk speed multiplier when in attack mode (1.25 in vanilla)")
                .defineInRange("AttackWalkSpeedModifier", 2.0, 1.0, 30.0);

        BUILDER.pop();

        BUILDER.pop();

        BUILDER.push("Wither");

        witherExplosionRadius = BUILDER.comment("Wither's initial explosion strength. (7 in vanilla)")
                .defineInRange("ExplosionRadius", 14.0, 1.0, 500.0);

        BUILDER.pop();

        // Each entry is a ratio, a colon, then a namespaced entity id, so only the first colon
        // separates the value. A default of 0.3 means 30 percent faster, and -0.5 means half
        // speed.
        String[] mobSpeedDefaults = {
                "1.2:minecraft:horse",
                "1.05:minecraft:mule",
                "0.65:minecraft:donkey",
                "0.70:minecraft:zombie_horse",
                "0.75:minecraft:skeleton_horse",
                "0.3:minecraft:zombie",
                "0.3:minecraft:husk",
                "0.33:minecraft:zombie_villager",
                "0.3:minecraft:drowned",
                "0.5:dead_guys_untitled_deep_dark_:zombie_of_the_sculk",
                "0.3:minecraft:zombified_piglin",
                "0.3:minecraft:piglin",
                "0.2:minecraft:piglin_brute",
                "0.3:minecraft:skeleton",
                "0.21:minecraft:wither_skeleton",
                "0.2:minecraft:stray",
                "0.5:tinyskeletons:baby_skeleton",
                "0.5:tinyskeletons:baby_stray",
                "0.45:tinyskeletons:baby_wither_skeleton",
                "0.5:betternether:jungle_skeleton",
                "0.4:minecraft:ghast",
                "0.4:minecraft:iron_golem",
                "0.3:minecraft:snow_golem",
                "0.45:minecraft:enderman",
                "0.31:minecraft:witch",
                "0.41:minecraft:pillager",
                "0.31:minecraft:vindicator",
                "0.35:minecraft:evoker",
                "0.4:minecraft:illusioner",
                "0.5:quark:wrapped",
                "0.5:quark:forgotten",
                "0.5:dead_guys_untitled_deep_dark_:sculk_villager",
                "0.5:betterendforge:shadow_walker",
                "0.5:lycanitesmobs:frostweaver",
                "0.5:illagers_plus:frostmancer",
                "0.5:illagers_plus:furantur",
                "0.5:illagers_plus:miner",
                "0.5:illagers_plus:necromancer",
                "0.5:illagers_plus:archer",
                "0.5:illagers_plus:berserker",
                "0.5:illagers_plus:enchanter",
                "0.5:workshopofdoom:excavator",
                "0.5:desolation:blackend",
                "0.5:infernalexp:blackstone_dwarf",
                "0.5:infernalexp:embody",
                "1.0:iceandfire:dread_horse",
                "0.5:iceandfire:dread_ghoul",
                "0.5:iceandfire:dread_knight",
                "0.5:iceandfire:dread_lich",
                "0.5:iceandfire:dread_thrall",
                "-0.5:iceandfire:stymphalian_bird"
        };

        // All four attribute lists share this one section and are defined in the order speed,
        // health, follow range, damage.
        BUILDER.push("Mob Attribute Modifiers");

        mobSpeedAttribModifiers = BUILDER
                .comment("Mob list to control their speed attribute using ratios \n 1.0 means 100% speed boost (2x speed) \n -0.5 means 50% speed reduction (half speed) \n -1.0 means mob won't move \n- format: value:modname:mobname")
                .define("MobSpeedModifier", Arrays.asList(mobSpeedDefaults), o -> o instanceof List);

        String[] mobHealthDefaults = {
                "1.0:minecraft:ghast",
                "1.0:minecraft:iron_golem",
                "3.0:minecraft:snow_golem"
        };

        // A ratio of 3.0 on the snow golem gives four times its base health by the ratio rule
        // stated in the comment.
        mobHealthAttribModifiers = BUILDER
                .comment("Mob list to control their max health attribute using ratios \n 1.0 means 100% more health (2x health) \n -0.5 means 50% health reduction (half health) \n -1.0 means mob will be dead or something because no health\n- format: value:modname:mobname")
                .define("MobHealthModifier", Arrays.asList(mobHealthDefaults), o -> o instanceof List);

        String[] mobFollowRangeDefaults = {
                "4.0:minecraft:snow_golem",
                "1.1:minecraft:ghast",
                "1.0:minecraft:skeleton"
        };

        // A ratio of 4.0 gives the snow golem five times its base follow range, which is what lets
        // the 70-block attack radius above reach targets.
        mobFollowRangeAttribModifiers = BUILDER
                .comment("Mob list to control their max follow range attribute using ratios \n 1.0 means 100% more range (2x range) \n -0.5 means 50% range reduction (half range) \n -1.0 means mob won't target anyone\n- format: value:modname:mobname")
                .define("MobFollowRangeModifier", Arrays.asList(mobFollowRangeDefaults), o -> o instanceof List);

        String[] mobDamageDefaults = {
                "0.2:minecraft:iron_golem"
        };

        mobDamageAttribModifiers = BUILDER
                .comment("Mob list to control their attack damage attribute using ratios \n 1.0 means 100% more damage (2x damage) \n -0.5 means 50% damage reduction (half damage) \n -1.0 means mob won't deal damage\n- format: value:modname:mobname")
                .define("MobDamageModifier", Arrays.asList(mobDamageDefaults), o -> o instanceof List);

        BUILDER.pop();

        // Built last, after every pop. A value defined on BUILDER after this line would not be
        // part of SPEC.
        SPEC = BUILDER.build();
    }
}

/*
 * Declares the mod's common settings as one Forge config spec, built entirely in a static
 * initializer when the class first loads. Each group of values is defined between a matching push
 * and pop on the shared builder, so its keys land in a named section of the config file.
 * Registered module objects add their own settings in the middle of this sequence, each under a
 * section named after the module. The spec is built only after every value, including module
 * settings, has been defined. The returned value handles are read elsewhere, for example by the
 * installer.
 */
package me.obterix.bloodnwine2resources.config;

import java.util.Arrays;
import java.util.List;

import me.obterix.bloodnwine2resources.BloodNWine2Resources;
import me.obterix.bloodnwine2resources.modules.Module;

import net.minecraftforge.common.ForgeConfigSpec;

public class CommonConfig {
	/**
	 * Created in a field initializer that textually precedes the static block, so it already
	 * exists when the block starts defining values; module code that defines settings also works
	 * through this same builder.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Assigned only at the end of the static block, after every define call; a value defined on
	 * the builder after that point would not be part of this spec.
	 */
	public static final ForgeConfigSpec SPEC;

	/**
	 * A plain define with no range, so any integer read from the file is accepted, including days
	 * that do not exist in November.
	 */
	public static final ForgeConfigSpec.ConfigValue<Integer> HALLOWEEN_TILL_WHEN_IN_NOVEMBER ;
	public static final ForgeConfigSpec.ConfigValue<Integer> TF_GENERATION_RANGE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> noNightSkips;
	public static final ForgeConfigSpec.DoubleValue maxGamma;
	public static final ForgeConfigSpec.DoubleValue playerHeadDropChance;
	public static final ForgeConfigSpec.ConfigValue<Boolean> installerEnabled;


	public static final ForgeConfigSpec.ConfigValue<List<String >> modIdsToRemove;
	public static final ForgeConfigSpec.ConfigValue<List<String >> jarsToRemove;
	public static final ForgeConfigSpec.ConfigValue<Integer> exit_portal_height;
	public static final ForgeConfigSpec.ConfigValue<Integer> dragon_landing_height;

	public static final ForgeConfigSpec.DoubleValue ravagerReach;
	public static final ForgeConfigSpec.DoubleValue mendingMaxRepairPercent;
	public static final ForgeConfigSpec.ConfigValue<Integer> ghastFireballExplosionMultiplier;
	public static final ForgeConfigSpec.ConfigValue<Double> ghastFireballSpeedMultiplier;
	public static final ForgeConfigSpec.IntValue ghastFireballCooldownTicks;
	public static final ForgeConfigSpec.ConfigValue<Integer> snowGolemAttackInterval;
	public static final ForgeConfigSpec.DoubleValue snowGolemAttackRadius;
	public static final ForgeConfigSpec.DoubleValue snowGolemAttackWalkSpeedModifier;
	public static final ForgeConfigSpec.DoubleValue witherExplosionRadius;
	public static final ForgeConfigSpec.ConfigValue<Integer> villagerStartReputation;
	public static final ForgeConfigSpec.ConfigValue<List<String >> mobSpeedAttribModifiers;
	public static final ForgeConfigSpec.ConfigValue<List<String >> mobHealthAttribModifiers;
	public static final ForgeConfigSpec.ConfigValue<List<String >> mobFollowRangeAttribModifiers;
	public static final ForgeConfigSpec.ConfigValue<List<String >> mobDamageAttribModifiers;

	static {
		// Defaults for the two removal lists; the installer deletes whatever mod ids or file names
		// these lists hold.
		String[] blacklist = {"kleeslabs" , "roadrunner" , "snowrealmagic","kiwi"};
		String[] jarBlacklist = {"magnesium-1.5.jar" , "dragonfight-1.8.jar"};

		// Each push opens a section and the matching pop closes it, so this value lives at
		// GamePlay.HalloweenNovemberEndDay; an unbalanced pop would shift every later key into the
		// wrong section.
		BUILDER.push("GamePlay");
		HALLOWEEN_TILL_WHEN_IN_NOVEMBER = BUILDER
				.comment("at which day should halloween end in November? (default=3)")
				.define("HalloweenNovemberEndDay", 3);
		noNightSkips = BUILDER
				.comment("wether to disable night skips while sleeping or not")
				.define("NoNightSkip", true);
		maxGamma = BUILDER
				.comment("Lock max game brightness to this value (makes slider above this value useless, use -1 to disable lock)")
				.defineInRange("MaxGamma", 0.3, -1.0, 1.0);
		playerHeadDropChance = BUILDER
				.comment("Chance of player dropping head when being killed by explosions. (0 to disable)")
				.defineInRange("PlayerHeadDropChance", 0.1, 0.0, 1.0);
		mendingMaxRepairPercent = BUILDER
				.comment("Limit max mending repair in % (100 means no limit and 0 disables Mending repair)")
				.defineInRange("MendingMaxRepairPercent", 66.0, 0.0, 100.0);


		BUILDER.pop();
		BUILDER.push("TerraForged");
		TF_GENERATION_RANGE = BUILDER
				.comment("The range that terraforged generates terrain. chunks outside this range will be generated using vanilla code.")
				.define("TfMaxGenerationRange", 100000);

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
		// Reads the module manager's list while the class is still being initialized, so those
		// modules must already be registered before anything first touches CommonConfig.
		for(Module module : BloodNWine2Resources.modulemanager.modules){
			BUILDER.push(module.moduleName);

			// Runs while the module's own section is pushed, so any value it defines on BUILDER
			// ends up under Modules.<moduleName>; the pop afterwards closes that section before
			// the next module.
			module.registerSettings();
			BUILDER.pop();
		}
		BUILDER.pop();


		BUILDER.push("Ender Dragon");
		exit_portal_height = BUILDER
				.comment("custom exit portal generation height (use 0 for vanilla behavior)")
				.defineInRange("customExitPortalHeight",100,0,255);
		dragon_landing_height = BUILDER
				.comment("custom dragon landing height (use 0 for vanilla behavior)")
				.defineInRange("customDragonLandingHeight",105,0,255);
		BUILDER.pop();

		BUILDER.push("Ravager");
		ravagerReach = BUILDER
				.comment("Ravager's attack reach (4 in vanilla)")
				.defineInRange("RavagerAttackReach", 2.0, 0.0, 8.0);

		BUILDER.pop();

		BUILDER.push("Ghast");
			// Sections nest: this key resolves to Ghast.Ghast's Fireball.ExplosionMultiplier, and
			// both pops are needed before the next top-level section.
			BUILDER.push("Ghast's Fireball");
			ghastFireballExplosionMultiplier = BUILDER
					.comment("Ghast's fireball explosion multiplier")
					.defineInRange("ExplosionMultiplier",2, 0, 100);
			ghastFireballSpeedMultiplier = BUILDER
					.comment("Ghast's fireball speed multiplier")
					.define("Speed",6.0);
			ghastFireballCooldownTicks = BUILDER
					.comment("Ghast's fireball cooldown ticks (40 in vanilla)")
					.defineInRange("CooldownTicks", 15, 0, 500);
			BUILDER.pop();
		BUILDER.pop();

		BUILDER.push("Snow Golem");
			BUILDER.push("Snow Golem's Ranged Attack Mode");
			snowGolemAttackInterval = BUILDER
					.comment("Snowman's attack interval (lower is faster, 0 disables attack, 20 in vanilla)")
					.defineInRange("AttackInterval", 3, 0, 1000);
			snowGolemAttackRadius = BUILDER
					.comment("Snowman's attack radius (0 disables attack, 10 in vanilla, should be less than or equal to follow range attribute)")
					.defineInRange("AttackRadius",70D,0D,300D);
			snowGolemAttackWalkSpeedModifier= BUILDER
					.comment("Snowman's walk speed multiplier when in attack mode (1.25 in vanilla)")
					.defineInRange("AttackWalkSpeedModifier",2D,1D,30D);
			BUILDER.pop();
		BUILDER.pop();

		BUILDER.push("Wither");
		witherExplosionRadius = BUILDER
				.comment("Wither's initial explosion strength. (7 in vanilla)")
				.defineInRange("ExplosionRadius",14D,1D,100D);
		BUILDER.pop();

		BUILDER.push("Villager");
		villagerStartReputation = BUILDER
				.comment("Initial player reputation for villager pricing (0 in vanilla)")
				.define("VillagerStartReputation", -20);
		BUILDER.pop();

		BUILDER.push("Mob Attribute Modifiers");

			// Each entry is value:modname:mobname, so "0.3:minecraft:zombie" carries ratio 0.3 for
			// mob zombie from mod minecraft; by the key's comment 1.0 doubles speed and -0.5
			// halves it.
			String[] mobspeed = {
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
			mobSpeedAttribModifiers = BUILDER
					.comment("Mob list to control their speed attribute using ratios \n 1.0 means 100% speed boost (2x speed) \n -0.5 means 50% speed reduction (half speed) \n -1.0 means mob won't move \n- format: value:modname:mobname")
					.define("MobSpeedModifier", Arrays.asList(mobspeed), o -> o instanceof List);

			String[] mobHealth = {
					"1.0:minecraft:ghast",
					"1.0:minecraft:iron_golem",
					"3.0:minecraft:snow_golem"
			};
			mobHealthAttribModifiers = BUILDER
					.comment("Mob list to control their max health attribute using ratios \n 1.0 means 100% more health (2x health) \n -0.5 means 50% health reduction (half health) \n -1.0 means mob will be dead or something because no health\n- format: value:modname:mobname")
					.define("MobHealthModifier", Arrays.asList(mobHealth), o -> o instanceof List);

			String[] mobFollowRange = {
					"4.0:minecraft:snow_golem",
					"1.1:minecraft:ghast",
					"1.0:minecraft:skeleton"
			};
			mobFollowRangeAttribModifiers = BUILDER
					.comment("Mob list to control their max follow range attribute using ratios \n 1.0 means 100% more range (2x range) \n -0.5 means 50% range reduction (half range) \n -1.0 means mob won't target anyone\n- format: value:modname:mobname")
					.define("MobFollowRangeModifier", Arrays.asList(mobFollowRange), o -> o instanceof List);

			String[] mobDamage = {
					"0.2:minecraft:iron_golem"
			};
			mobDamageAttribModifiers = BUILDER
					.comment("Mob list to control their attack damage attribute using ratios \n 1.0 means 100% more damage (2x damage) \n -0.5 means 50% damage reduction (half damage) \n -1.0 means mob won't deal damage\n- format: value:modname:mobname")
					.define("MobDamageModifier", Arrays.asList(mobDamage), o -> o instanceof List);
		BUILDER.pop();

		// Builds the spec from everything defined above, including module settings; SPEC stays
		// final and is set exactly once.
		SPEC = BUILDER.build();
	}

}

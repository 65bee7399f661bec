/*
 * Declares the common (gameplay) Forge config spec and exposes each entry as a static handle. A
 * single static initializer pushes nested sections (GamePlay, TerraForged, Ender Dragon, Ravager,
 * Ghast, Snow Golem, Wither, Villager, Mob Attribute Modifiers), defines values with defaults and
 * ranges inside them, then builds SPEC once every section has been popped. The handles are
 * declared below the static block but assigned inside it, which Java allows because the block only
 * writes them by simple name. The list entries are strings in the form "value:namespace:path", and
 * this file only supplies their defaults.
 */
package me.obterix.bloodnwine2resources.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class CommonConfig {

	public static final ForgeConfigSpec.Builder BUILDER;
	public static final ForgeConfigSpec SPEC;

	static {

		// Pushes and pops must stay balanced and in order, because section paths are a stack: a
		// missing pop would file every later entry under the wrong section.
		BUILDER = new ForgeConfigSpec.Builder();
		BUILDER.push("GamePlay");

		// Limited to 1–30, so it can only name a day in November; the default of 3 gives the
		// description's stated default.
		HALLOWEEN_TILL_WHEN_IN_NOVEMBER = BUILDER.comment("at which day should halloween end in November? (default=3)")
				.defineInRange("HalloweenNovemberEndDay", 3, 1, 30);

		noNightSkips = BUILDER.comment("Whether to disable night skips while sleeping or not")
				.define("NoNightSkip", true);

		// A probability, so the 0–1 range covers the whole space, and the default 0.1 means one
		// kill in ten by explosion.
		playerHeadDropChance = BUILDER
				.comment("Chance of player dropping head when being killed by explosions. (0 to disable)")
				.defineInRange("PlayerHeadDropChance", 0.1, 0, 1);

		// With the default of 66.0, Mending may repair at most two thirds, as a percent limit; 100
		// lifts the limit and 0 turns repair off.
		mendingMaxRepairPercent = BUILDER
				.comment("Limit max mending repair in % (100 means no limit and 0 disables Mending repair)")
				.defineInRange("MendingMaxRepairPercent", 66.0, 0.0, 100.0);

		BUILDER.pop();
		
		
		BUILDER.push("TerraForged");
		
		// Defined without a range, so any integer is accepted; the Integer type comes from the
		// default value.
		TF_GENERATION_RANGE = BUILDER
				.comment("The range that terraforged generates terrain. chunks outside this range will be generated using vanilla code.")
				.define("TfMaxGenerationRange", 100000);
		
		BUILDER.pop();
		
		BUILDER.push("Ender Dragon");
		
		// The 0–255 range keeps the height within those bounds, and 0 is kept free as the vanilla
		// switch.
		exit_portal_height = BUILDER.comment("custom exit portal generation height (use 0 for vanilla behavior)")
				.defineInRange("customExitPortalHeight", 100, 0, 255);

		dragon_landing_height = BUILDER.comment("custom dragon landing height (use 0 for vanilla behavior)")
				.defineInRange("customDragonLandingHeight", 105, 0, 255);
		 
		BUILDER.pop();
		
		BUILDER.push("Ravager");
		
		// The default of 2.0 halves the vanilla reach of 4 given in the description, and the cap
		// of 8 allows at most double.
		ravagerReach = BUILDER.comment("Ravager's attack reach (4 in vanilla)")
				.defineInRange("RavagerAttackReach", 2.0, 0, 8);
		 
		BUILDER.pop();
		
		BUILDER.push("Ghast");
		
		BUILDER.push("Ghast's Fireball");
		
		// Integer bounds make this an int entry, which is why its handle is typed
		// ConfigValue<Integer>.
		ghastFireballExplosionMultiplier = BUILDER.comment("Ghast's fireball explosion multiplier")
				.defineInRange("ExplosionMultiplier", 2, 0, 100);
		
		// Unlike its neighbours it has no range, so any number is accepted.
		ghastFireballSpeedMultiplier = BUILDER.comment("Ghast's fireball speed multiplier")
				.define("Speed", 6.0);
		
		// The default of 15 ticks against the vanilla 40 makes a ghast fire about 2.7 times as
		// often.
		ghastFireballCooldownTicks = BUILDER.comment("Ghast's fireball cooldown ticks (40 in vanilla)")
				.defineInRange("CooldownTicks", 15, 0, 500);
		
		BUILDER.pop();
		
		BUILDER.pop();
		
		BUILDER.push("Snow Golem");
		
		BUILDER.push("Snow Golem's Ranged Attack Mode");
		
		// Higher numbers mean slower attacks here, so the default of 3 against the vanilla 20 is
		// far faster; 0 is reserved to turn the attack off.
		snowGolemAttackInterval = BUILDER.comment("Snowman's attack interval (lower is faster, 0 disables attack, 20 in vanilla)")
				.defineInRange("AttackInterval", 3, 0, 1000);
		
		// The description ties this to the follow range attribute, which the snow_golem entry in
		// MobFollowRangeModifier below raises.
		snowGolemAttackRadius = BUILDER.comment("Snowman's attack radius (0 disables attack, 10 in vanilla, should be less than or equal to follow range attribute)")
				.defineInRange("AttackRadius", 70.0, 0, 300);
		
		// The minimum is 1, so this setting can never slow a golem below its normal pace while
		// attacking.
		snowGolemAttackWalkSpeedModifier = BUILDER.comment("Snowman's walk speed multiplier when in attack mode (1.25 in vanilla)")
				.defineInRange("AttackWalkSpeedModifier", 2.0, 1, 30);
		
		BUILDER.pop();
		
		BUILDER.pop();
		
		BUILDER.push("Wither");
		
		// The default of 14.0 is twice the vanilla 7 named in the description.
		witherExplosionRadius = BUILDER.comment("Wither's initial explosion strength. (7 in vanilla)")
				.defineInRange("ExplosionRadius", 14.0, 1, 100);
		
		BUILDER.pop();
		
		BUILDER.push("Villager");
		
		villagerGreedyChance = BUILDER.comment("Chance of greedy villager spawning ")
				.defineInRange("VillagerGreedyChance", 0.736, 0, 1);
		
		// Defined without a range, so negative values are allowed; the description asks only that
		// the offset be non-zero.
		villagerGreedyOffsetReputation = BUILDER.comment("Offset player reputation for greedy villager pricing (should be non zero to raise prices)")
				.define("VillagerGreedyOffsetReputation", -10);
		
		{
			// The number comes first and the entity id follows with its own colon, for example
			// "16.0:iceandfire:fire_dragon" means a panic radius of 16.0 around
			// iceandfire:fire_dragon.
			String[] villager_panic = { 
					"8.0:specialmobs:zombie",
					"8.0:specialmobs:plaguezombie",
					"8.0:specialmobs:plaguedrowned",
					"8.0:specialmobs:huskzombie",
					"8.0:specialmobs:hungryzombie",
					"8.0:specialmobs:hungrydrowned",
					"9.0:specialmobs:giantzombie",
					"9.0:specialmobs:giantdrowned",
					"8.0:specialmobs:frozenzombie",
					"8.0:specialmobs:frozendrowned",
					"8.0:specialmobs:fishingzombie",
					"8.0:specialmobs:fishingdrowned",
					"8.0:specialmobs:firezombie",
					"8.0:specialmobs:brutezombie",
					"8.0:specialmobs:brutedrowned",
					"8.0:specialmobs:abyssaldrowned",
					"8.0:specialmobs:undeadwitch",
					"8.0:specialmobs:knightdrowned",
					"8.0:specialmobs:madscientistzombie",
					"8.0:dungeons_mobs:zombified_fungus_thrower",
					"8.0:dungeons_mobs:frozen_zombie",
					"8.0:dungeons_mobs:drowned_necromancer",
					"8.0:dungeons_mobs:necromancer",
					"8.0:dungeons_mobs:jungle_zombie",
					"16.0:iceandfire:fire_dragon",
					"16.0:iceandfire:ice_dragon",
					"8.0:illagers_plus:necromancer",
					"6.0:deadly_world:mini_zombie",
					"8.0:dead_guys_untitled_deep_dark_:sculk_villager",
					"8.0:dead_guys_untitled_deep_dark_:zombie_of_the_sculk",
					"12.0:dead_guys_untitled_deep_dark_:warden",
					"12.0:dead_guys_untitled_deep_dark_:warden_variant_2",
					"12.0:dead_guys_untitled_deep_dark_:warden_variant_3"
			};
	
			// As with the other lists, the validator checks only that the value is a List, not
			// each entry's format.
			villagerPanicExtraEntities = BUILDER.comment("Additional list of entities that villagers are scared from. The number is distance radius of panic which should be 8.0 for normal-sized zombie type entities to match vanilla zombies.")
				.define("VillagerPanicExtraEntities", Arrays.asList(villager_panic), o -> o instanceof List);
		}
		
		BUILDER.pop();
		
		BUILDER.push("Mob Attribute Modifiers");
		
		{
			// Each value is a ratio added to the base, as the description below explains: 0.3 for
			// a zombie gives 1.3 times its speed, 1.2 for a horse gives 2.2 times, and -0.5 for
			// stymphalian_bird halves it.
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
					"0.3:specialmobs:zombie",
					"0.3:specialmobs:huskzombie",
					"0.33:specialmobs:brutezombie",
					"0.3:specialmobs:plaguezombie",
					"0.3:specialmobs:fishingzombie",
					"0.3:specialmobs:fishingdrowned",
					"0.35:specialmobs:abyssaldrowned",
					"0.33:specialmobs:knightdrowned",
					"0.26:specialmobs:madscientistzombie",
					"0.34:specialmobs:firezombie",
					"0.3:specialmobs:hungryzombie",
					"0.3:specialmobs:hungrydrowned",
	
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
					
					"0.3:specialmobs:skeleton",
					"0.33:specialmobs:bruteskeleton",
					"0.26:specialmobs:brutewitherskeleton",
					"0.3:specialmobs:fireskeleton",
					"0.25:specialmobs:gatlingskeleton",
					"0.2:specialmobs:gatlingwitherskeleton",
					"0.35:specialmobs:giantskeleton",
					"0.3:specialmobs:sniperskeleton",
					"0.26:specialmobs:sniperwitherskeleton",
					"0.21:specialmobs:witherskeleton",
					"0.21:specialmobs:weatheredskeleton",
					"0.26:specialmobs:siptfireskeleton",
					"0.21:specialmobs:siptfirewitherskeleton",
					"0.3:specialmobs:knightskeleton",
	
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
			}; // x percent speed up
	
			mobSpeedAttribModifiers = BUILDER.comment(
					"Mob list to control their speed attribute using ratios \n 1.0 means 100% speed boost (2x speed) \n -0.5 means 50% speed reduction (half speed) \n -1.0 means mob won't move \n- format: value:modname:mobname")
					.define("MobSpeedModifier", Arrays.asList(mobspeed), o -> o instanceof List);
		}
		
		{
			// The same ratio rule applies to health: 3.0 for snow_golem gives four times its
			// maximum health, and 1.0 doubles it for the other three.
			String[] mobHealth = {
					"1.0:minecraft:ghast", "1.0:minecraft:iron_golem", "3.0:minecraft:snow_golem",
					"1.0:minecraft:wither", };
			mobHealthAttribModifiers = BUILDER.comment(
					"Mob list to control their max health attribute using ratios \n 1.0 means 100% more health (2x health) \n -0.5 means 50% health reduction (half health) \n -1.0 means mob will be dead or something because no health\n- format: value:modname:mobname")
					.define("MobHealthModifier", Arrays.asList(mobHealth), o -> o instanceof List);
		}
		
		{
			// 4.0 gives snow_golem five times its follow range, which lets the 70-block default
			// attack radius above fit inside it.
			String[] mobFollowRange = { // modify mob follow range attribute
					"4.0:minecraft:snow_golem", "1.1:minecraft:ghast", "1.0:minecraft:skeleton"
			};
			mobFollowRangeAttribModifiers = BUILDER.comment(
					"Mob list to control their max follow range attribute using ratios \n 1.0 means 100% more range (2x range) \n -0.5 means 50% range reduction (half range) \n -1.0 means mob won't target anyone\n- format: value:modname:mobname")
					.define("MobFollowRangeModifier", Arrays.asList(mobFollowRange), o -> o instanceof List);
		}
		
		{
			// 0.2 raises iron_golem attack damage to 1.2 times its base.
			String[] mobDamage = { // modify mob attack damage attribute
					"0.2:minecraft:iron_golem"
			};
			mobDamageAttribModifiers = BUILDER.comment(
					"Mob list to control their attack damage attribute using ratios \n 1.0 means 100% more damage (2x damage) \n -0.5 means 50% damage reduction (half damage) \n -1.0 means mob won't deal damage\n- format: value:modname:mobname")
					.define("MobDamageModifier", Arrays.asList(mobDamage), o -> o instanceof List);
		}
		
		// This closes "Mob Attribute Modifiers", the last open section, so the stack is empty when
		// SPEC is built.
		BUILDER.pop();

		SPEC = BUILDER.build();
	}

	public static final ForgeConfigSpec.ConfigValue<Integer> HALLOWEEN_TILL_WHEN_IN_NOVEMBER;
	public static final ForgeConfigSpec.ConfigValue<Integer> TF_GENERATION_RANGE;
	
	public static final ForgeConfigSpec.ConfigValue<Boolean> noNightSkips;
	public static final ForgeConfigSpec.DoubleValue playerHeadDropChance;
	public static final ForgeConfigSpec.ConfigValue<Integer> exit_portal_height;
	public static final ForgeConfigSpec.ConfigValue<Integer> dragon_landing_height;
	
	public static final ForgeConfigSpec.DoubleValue ravagerReach;
	
	public static final ForgeConfigSpec.DoubleValue mendingMaxRepairPercent;
	
	
	public static final ForgeConfigSpec.ConfigValue<Integer> ghastFireballExplosionMultiplier;
	/**
	 * Typed Double because the unranged default 6.0 is a double; it is not a DoubleValue, since no
	 * range was given.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> ghastFireballSpeedMultiplier;
	/**
	 * Declared as IntValue while its int-ranged neighbours use ConfigValue<Integer>; both hold the
	 * same value.
	 */
	public static final ForgeConfigSpec.IntValue ghastFireballCooldownTicks;
	
	public static final ForgeConfigSpec.ConfigValue<Integer> snowGolemAttackInterval;
	public static final ForgeConfigSpec.DoubleValue snowGolemAttackRadius;
	public static final ForgeConfigSpec.DoubleValue snowGolemAttackWalkSpeedModifier;
	
	public static final ForgeConfigSpec.DoubleValue witherExplosionRadius;
	
	public static final ForgeConfigSpec.DoubleValue villagerGreedyChance;
	public static final ForgeConfigSpec.ConfigValue<Integer> villagerGreedyOffsetReputation;
	/**
	 * Each entry has the form "radius:namespace:path", as in the list defined above.
	 */
	public static final ForgeConfigSpec.ConfigValue<List<String>> villagerPanicExtraEntities;
	
	
	/**
	 * These four lists all share the "ratio:namespace:path" form, where a ratio of r scales the
	 * attribute by 1 + r.
	 */
	public static final ForgeConfigSpec.ConfigValue<List<String>> mobSpeedAttribModifiers;
	public static final ForgeConfigSpec.ConfigValue<List<String>> mobHealthAttribModifiers;
	public static final ForgeConfigSpec.ConfigValue<List<String>> mobFollowRangeAttribModifiers;
	public static final ForgeConfigSpec.ConfigValue<List<String>> mobDamageAttribModifiers;

}

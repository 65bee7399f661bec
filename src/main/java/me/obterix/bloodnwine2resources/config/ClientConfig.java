/*
 * Builds the client-side Forge config spec in a single static initializer. It adds a screenshot
 * JPG quality, a gamma cap, and an "Installer/Setup" section with lists of mod ids and jar names.
 * It then adds one subsection per module, each named after the module and filled by that module's
 * registerSettings. The loop reads BloodNWine2Resources.modulemanager, so the manager and its
 * module list must exist before this class is first touched.
 */
package me.obterix.bloodnwine2resources.config;

import java.util.Arrays;
import java.util.List;

import me.obterix.bloodnwine2resources.BloodNWine2Resources;
import me.obterix.bloodnwine2resources.modules.Module;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {

	public static final ForgeConfigSpec.Builder BUILDER;
	public static final ForgeConfigSpec SPEC;

	static {

		BUILDER = new ForgeConfigSpec.Builder();
		
		SCREENSHOT_JPG_QUALITY = BUILDER.comment("JPG image quality percentage for screenshots")
				.defineInRange("ScreenshotJPGQuality", 80, 0, 100);
		
		// The range starts at -1 so the disable value the description promises stays valid; any
		// value from 0 to 1 is the cap itself.
		maxGamma = BUILDER.comment("Lock max game brightness to this value (makes slider above this value useless, use -1 to disable lock)")
		.defineInRange("MaxGamma", 0.3, -1, 1);
		
		{
			String[] blacklist = { "kleeslabs", "snowrealmagic", "kiwi", "defaultoptions", "physicsmod",
					"sereneseasons", "sereneseasonsphc2crops" };
			String[] jarBlacklist = { "magnesium-1.5.jar", "dragonfight-1.8.jar" };

			BUILDER.push("Installer/Setup");

			installerEnabled = BUILDER.comment("Is setup enabled").define("EnableSetup", true);
			// The validator only checks that the value is a List, so an edited config with
			// non-string elements still passes.
			modIdsToRemove = BUILDER.comment("mod ids to be removed").define("ModIDsToBeRemoved",
					Arrays.asList(blacklist), o -> o instanceof List);
			jarsToRemove = BUILDER.comment("mod jars to be removed").define("ModJarsToBeRemoved",
					Arrays.asList(jarBlacklist), o -> o instanceof List);

			BUILDER.pop();
		}
		
		BUILDER.push("Modules");
		for (Module module : BloodNWine2Resources.modulemanager.modules) {

			// Each module's settings sit under their own pushed path, and the matching pop must
			// run before the next module, or later modules would nest inside this one.
			BUILDER.push(module.moduleName);

			module.registerSettings(BUILDER);

			BUILDER.pop();
		}
		BUILDER.pop();

		// Every push above has a matching pop at this point, which the builder needs before it can
		// produce the spec.
		SPEC = BUILDER.build();
	}

	public static final ForgeConfigSpec.ConfigValue<Integer> SCREENSHOT_JPG_QUALITY;
	public static final ForgeConfigSpec.DoubleValue maxGamma;

	public static final ForgeConfigSpec.ConfigValue<Boolean> installerEnabled;

	public static final ForgeConfigSpec.ConfigValue<List<String>> modIdsToRemove;

	public static final ForgeConfigSpec.ConfigValue<List<String>> jarsToRemove;
}

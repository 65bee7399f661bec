/*
 * Prepares the mods folder at startup by deleting outdated or unwanted mod jars and copying
 * bundled jars into it. The method first checks three specific mods for versions at or below a
 * cutoff and deletes their files, remembering which ones need replacement. It then deletes mods
 * listed by id and by file name in CommonConfig. Next it copies missing jars out of
 * /META-INF/jars/ on the classpath into ./mods. If anything was installed or removed, it stops
 * startup with an exception so the game is relaunched with the new set of mods.
 */
package me.obterix.bloodnwine2resources.installer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import me.obterix.bloodnwine2resources.config.CommonConfig;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class Installer {
    public static final Logger LOGGER = LogManager.getLogger("BnW2-R-Installer");

    /**
     * Counts successful copies and deletions and throws at the end if either count is non-zero, so
     * a launch that changes nothing runs through without error.
     */
    public void runInstaller() {

		// Each flag forces reinstalling its mod later even though ModList still reports it as
		// loaded in this session.
		boolean upgradePhysicsMod=false;
	   boolean upgradeGasMod=false;
	   boolean upgradeTerra=false;

    		for(ModInfo info: FMLLoader.getLoadingModList().getMods()){
    			if(info.getModId().equals("physicsmod")){
    				LOGGER.info(info.getOwningFile().getFile().getFilePath().toFile().getAbsolutePath());
    				LOGGER.info(info.getVersion().toString());
					// compareTo <= 0 treats versions equal to the cutoff as old too, so a version
					// exactly at the cutoff is also deleted and replaced.
					if(info.getVersion().compareTo(new DefaultArtifactVersion("2.6.6"))<=0){
						LOGGER.error("Removing old physicsmod");
								// The flag is set before the deletion result is known, so a
								// reinstall is still attempted when the delete fails.
								upgradePhysicsMod=true;
						boolean removed = ModList.get().getModFileById(info.getModId()).getFile().getFilePath().toFile().delete();
						if(!removed){LOGGER.error("Failed to remove old physicsmod");}

					}

				}
				else if(info.getModId().equals("gases")){
    				LOGGER.info(info.getOwningFile().getFile().getFilePath().toFile().getAbsolutePath());
    				LOGGER.info(info.getVersion().toString());
					if(info.getVersion().compareTo(new DefaultArtifactVersion("1.0.4"))<=0){
						LOGGER.error("Removing old gasmod");
								upgradeGasMod=true;
						boolean removed = ModList.get().getModFileById(info.getModId()).getFile().getFilePath().toFile().delete();
						if(!removed){LOGGER.error("Failed to remove old gasmod");}

					}

				}
				else if(info.getModId().equals("terraforged")){

    				LOGGER.info(info.getOwningFile().getFile().getFilePath().toFile().getAbsolutePath());
    				LOGGER.info(info.getVersion().toString());
					if(info.getVersion().compareTo(new DefaultArtifactVersion("0.2.16-BETA-2"))<=0){
						LOGGER.error("Removing old terraforged");
							upgradeTerra=true;
						boolean removed = ModList.get().getModFileById(info.getModId()).getFile().getFilePath().toFile().delete();
						if(!removed){LOGGER.error("Failed to remove old terraforged");}

					}

				}
			}

			// The upgrade deletions above do not increment removed_mods; only the list-driven
			// removals and the copies below count toward the restart.
			int installed_mods = 0;
			int removed_mods = 0;

			for(String toBeRemovedMod : CommonConfig.modIdsToRemove.get()){
				if(ModList.get().isLoaded(toBeRemovedMod)){
					LOGGER.error("Removing "+toBeRemovedMod);
					try {


						// Deletes the jar file that ModList reports for this mod id; a false
						// result is only logged, and any exception is caught so the remaining
						// entries are still processed.
						boolean removed = ModList.get().getModFileById(toBeRemovedMod).getFile().getFilePath().toFile().delete();
                        if(removed){
							removed_mods+=1;
						}else{
							LOGGER.error("Could not remove"+toBeRemovedMod);
						}
					}catch(Exception e){
						LOGGER.error("Failed to remove"+toBeRemovedMod);
						e.printStackTrace();
					}

				}
			}

    		for(String toBeRemovedMod : CommonConfig.jarsToRemove.get()){
    			// The path is relative, so it resolves against the working directory of the game
    			// process, not the mod's own location.
    			File path = new File("./mods/" + toBeRemovedMod);
    			if(path.exists()){
					LOGGER.error("Removing "+toBeRemovedMod);
					try {


						boolean removed = path.delete();
						if(removed){
							removed_mods+=1;
						}else{
							LOGGER.error("Could not remove"+toBeRemovedMod);

						}
					}catch(Exception e){
						LOGGER.error("Failed to remove"+toBeRemovedMod);
						e.printStackTrace();
					}

				}
			}

			// Installs when the mod is absent, or when it is present but was flagged as outdated
			// above.
			if((!ModList.get().isLoaded("physicsmod"))||upgradePhysicsMod){
				String physicsjar ="physics-mod-pro-v36b-forge-1.16.5.jar";
				File file = new File("./mods/" + physicsjar);
				try {

					if(!file.exists()){

						// If the bundled jar is missing from the classpath the stream is null, so
						// Files.copy fails and the catch below logs the error instead of crashing.
						try (InputStream link = getClass().getResourceAsStream("/META-INF/jars/"+physicsjar)) {
							Files.copy(link,file.getAbsoluteFile().toPath());
						}
						// Counted only after the copy returns, so a failed copy does not trigger
						// the restart exception.
						installed_mods+=1;
						LOGGER.info("Installed physicsmod.");

					}else{
						// A jar with this exact name already exists, so nothing is copied; this
						// also keeps Files.copy from failing on an existing target.
						LOGGER.error("physicsmod jar is installed but is not loaded!");
					}

				} catch (Exception exception) {
					LOGGER.error("Failed to install physicsmod!");
					exception.printStackTrace();
				}

			}
			if((!ModList.get().isLoaded("gases"))||upgradeGasMod){
				String gasjar ="glennsGasesPort1.16-1.0.5.jar";
				File file = new File("./mods/" + gasjar);
				try {

					if(!file.exists()){

						try (InputStream link = getClass().getResourceAsStream("/META-INF/jars/"+gasjar)) {
							Files.copy(link,file.getAbsoluteFile().toPath());
						}
						installed_mods+=1;
						LOGGER.info("Installed "+gasjar);

					}else{
						LOGGER.error("glennsGasesPort1.16 jar is installed but is not loaded!");
					}

				} catch (Exception exception) {
					LOGGER.error("Failed to install glennsGasesPort1.16!");
					exception.printStackTrace();
				}

			}
			if((!ModList.get().isLoaded("terraforged"))||upgradeTerra){
				String terrajar ="TerraForged-1.16.5-0.2.16.jar";

				File file = new File("./mods/" + terrajar);
				try {

					if(!file.exists()){

						try (InputStream link = getClass().getResourceAsStream("/META-INF/jars/"+terrajar)) {
							Files.copy(link,file.getAbsoluteFile().toPath());
						}
						installed_mods+=1;
						LOGGER.info("Installed terraforged 0.2.16");

					}else{
						LOGGER.error("terraforged 0.2.16 jar is installed but  is not loaded!");
					}

				} catch (Exception exception) {
					LOGGER.error("Failed to install terraforged 0.2.16!");
					exception.printStackTrace();
				}
			}
    		//dragonfight mod 1.8
    		if(!ModList.get().isLoaded("dragonfight")){
				String dragonjar ="dragonfight-1.8-patched.jar";

				File file = new File("./mods/" + dragonjar);
				try {

					if(!file.exists()){

						try (InputStream link = getClass().getResourceAsStream("/META-INF/jars/"+dragonjar)) {
							Files.copy(link,file.getAbsoluteFile().toPath());
						}
						installed_mods+=1;
						LOGGER.info("Installed dragonfight mod 1.8 patched");

					}else{
						LOGGER.error("dragonfight mod 1.8 jar is installed but is not loaded!");
					}

				} catch (Exception exception) {
					LOGGER.error("Failed to install dragonfight 1.8!");
					exception.printStackTrace();
				}
			}


    		//bettercombat

			if(!ModList.get().isLoaded("bettercombat")){
				String bettercombat ="bettercombat-1.4.5.3+1.16.jar";

				File file = new File("./mods/" + bettercombat);
				try {

					if(!file.exists()){

						try (InputStream link = getClass().getResourceAsStream("/META-INF/jars/"+bettercombat)) {
							Files.copy(link,file.getAbsoluteFile().toPath());
						}
						installed_mods+=1;
						LOGGER.info("Installed bettercombat mod 1.4.5.3");

					}else{
						LOGGER.error("bettercombat mod 1.4.5.3 jar is installed but is not loaded!");
					}

				} catch (Exception exception) {
					LOGGER.error("Failed to install bettercombat 1.4.5.3!");
					exception.printStackTrace();
				}
			}

			if(installed_mods>0 || removed_mods > 0){
				LOGGER.info(installed_mods+" additional mods installed.");
				LOGGER.info(removed_mods+" mods removed.");
				// Thrown on purpose to stop this launch, because the changed jars only take effect
				// on the next start.
				throw new RuntimeException("Setup complete! Please launch the game again for new changes to take effect.");
			}
    	}



}

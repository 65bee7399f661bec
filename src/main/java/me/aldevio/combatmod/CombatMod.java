package me.aldevio.combatmod;

import me.aldevio.combatmod.config.CommonConfig;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(CombatMod.MOD_ID)
public class CombatMod {

    public static final String MOD_ID = "combatmod";
    public static final String modName = "Combat Mod";
    // Directly reference a log4j logger.
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Forge builds this once during mod loading, so listeners and the config must be registered
     * here, before the lifecycle events they depend on fire.
     */
    public CombatMod() {
        // Register the setup method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        // Register the setupClient method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setupClient);

        // Register our mod's ForgeConfigSpec so that Forge can create and load the config file for us
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC, "combatmod.toml");
        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);
    }


    private void setupClient(final FMLClientSetupEvent event) {
    }

    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("Initializing Combat Mod");
    }
}

// Stand-in for FML's ModConfig: a mod's registered config spec and its file name (Forge's default
// "<modid>-<type>.toml" where none is given). The host loads it; Reloading is posted on the mod's bus.
package net.minecraftforge.fml.config;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.Event;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.spec = spec;
        this.fileName = fileName != null ? fileName : modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }

    public static class Reloading extends Event {
        public Reloading(ModConfig config) {
        }
    }
}

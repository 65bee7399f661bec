// Stand-in for Minecraft's world generation settings (only named here).
package net.minecraft.world.gen.settings;

public class DimensionGeneratorSettings {
}

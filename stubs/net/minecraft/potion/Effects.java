// Stand-in for Minecraft's Effects.
package net.minecraft.potion;

public class Effects {
    /** WEAKNESS */
    public static final Effect field_76437_t = new Effect();
}

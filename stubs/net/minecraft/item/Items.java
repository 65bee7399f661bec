// Stand-in for Minecraft's Items.
package net.minecraft.item;

public class Items {
    /** APPLE, GOLDEN_APPLE */
    public static final Item field_151034_e = new Item();
    public static final Item field_151153_ao = new Item();
}

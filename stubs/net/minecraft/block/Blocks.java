// Stand-in for Minecraft's Blocks.
package net.minecraft.block;

public class Blocks {
    /** WATER */
    public static final Block field_150355_j = new Block();
}

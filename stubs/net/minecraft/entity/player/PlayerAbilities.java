// Stand-in for Minecraft's PlayerAbilities.
package net.minecraft.entity.player;

public class PlayerAbilities {
    /** flying, mayfly */
    public boolean field_75100_b;
    public boolean field_75101_c;
}

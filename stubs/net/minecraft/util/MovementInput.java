// Stand-in for Minecraft's MovementInput: the movement a player is asked for this tick.
package net.minecraft.util;

public class MovementInput {
    /** leftImpulse, forwardImpulse, up, down, left, right, jumping, shiftKeyDown */
    public float field_78902_a;
    public float field_192832_b;
    public boolean field_187255_c;
    public boolean field_187256_d;
    public boolean field_187257_e;
    public boolean field_187258_f;
    public boolean field_78901_c;
    public boolean field_228350_h_;

    /** tick */
    public void func_225607_a_(boolean slow) {
    }
}

// Stand-in for Minecraft's MovementInputFromOptions: the movement keys held give the input.
package net.minecraft.util;

import net.minecraft.client.GameSettings;

public class MovementInputFromOptions extends MovementInput {
    private final GameSettings options;

    public MovementInputFromOptions(GameSettings options) {
        this.options = options;
    }

    @Override
    public void func_225607_a_(boolean slow) {
        field_187255_c = options.field_74351_w.func_151470_d();
        field_187256_d = options.field_74368_y.func_151470_d();
        field_187257_e = options.field_74370_x.func_151470_d();
        field_187258_f = options.field_74366_z.func_151470_d();
        field_192832_b = field_187255_c == field_187256_d ? 0 : field_187255_c ? 1 : -1;
        field_78902_a = field_187257_e == field_187258_f ? 0 : field_187257_e ? 1 : -1;
        field_78901_c = options.field_74314_A.func_151470_d();
        field_228350_h_ = options.field_228046_af_.func_151470_d();
        if (slow) {
            field_78902_a *= 0.3F;
            field_192832_b *= 0.3F;
        }
    }
}

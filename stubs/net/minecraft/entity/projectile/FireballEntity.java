// Stand-in for Minecraft's (large) FireballEntity: starts at its shooter, its acceleration is the
// given direction scaled to length 0.1.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class FireballEntity extends Entity {
    public final LivingEntity owner;
    /** xPower, yPower, zPower */
    public double field_70232_b;
    public double field_70233_c;
    public double field_70230_d;
    /** explosionPower */
    public int field_92057_e = 1;

    public FireballEntity(World world, LivingEntity shooter, double x, double y, double z) {
        super(EntityType.field_200767_G, world);
        owner = shooter;
        func_70107_b(shooter.func_226277_ct_(), shooter.func_226278_cu_(), shooter.func_226281_cx_());
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length != 0.0D) {
            field_70232_b = x / length * 0.1D;
            field_70233_c = y / length * 0.1D;
            field_70230_d = z / length * 0.1D;
        }
    }
}

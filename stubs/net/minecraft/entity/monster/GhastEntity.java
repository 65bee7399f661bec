// Stand-in for Minecraft's GhastEntity: its charging look and fireball explosion power.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class GhastEntity extends MobEntity {
    private boolean charging;

    public GhastEntity(EntityType<? extends GhastEntity> type, World world) {
        super(type, world);
    }

    /** setCharging */
    public void func_175454_a(boolean charging) {
        this.charging = charging;
    }

    /** isCharging */
    public boolean func_110182_bF() {
        return charging;
    }

    /** getExplosionPower */
    public int func_175453_cd() {
        return 1;
    }
}

// Stand-in for Minecraft's MobEntity: target and loot pickup.
package net.minecraft.entity;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class MobEntity extends LivingEntity {
    private LivingEntity target;
    private boolean canPickUpLoot;

    public MobEntity(EntityType<? extends MobEntity> type, World world) {
        super(type, world);
    }

    /** getTarget */
    public LivingEntity func_70638_az() {
        return target;
    }

    /** setTarget */
    public void func_70624_b(LivingEntity target) {
        this.target = target;
    }

    /** setCanPickUpLoot */
    public void func_98053_h(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    /** canPickUpLoot */
    public boolean func_98052_bS() {
        return canPickUpLoot;
    }

    /** wantsToPickUp: a mob here holds nothing, so it can hold any item */
    public boolean func_230293_i_(ItemStack stack) {
        return true;
    }

    /** pickUpItem */
    public void func_233630_a_(ItemEntity item) {
        func_71001_a(item, item.func_92059_d().func_190916_E());
        item.func_174812_G();
    }
}

// Stand-in for Minecraft's ItemEntity: a dropped stack and who threw it.
package net.minecraft.entity.item;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemEntity extends Entity {
    private final ItemStack stack;
    private UUID thrower;

    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        super(EntityType.field_200765_E, world);
        // Motion stays zero here, while Minecraft's constructor gives items a small random
        // velocity.
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    /** getItem */
    public ItemStack func_92059_d() {
        return stack;
    }

    /** getThrower */
    public UUID func_200214_m() {
        return thrower;
    }

    /** setThrower */
    public void func_200217_b(UUID thrower) {
        this.thrower = thrower;
    }
}

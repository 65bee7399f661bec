// Stand-in for Minecraft's AbstractVillagerEntity.
package net.minecraft.entity.merchant.villager;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

/**
 * Concrete here, while Minecraft's class is abstract.
 */
public class AbstractVillagerEntity extends MobEntity {
    public AbstractVillagerEntity(EntityType<? extends AbstractVillagerEntity> type, World world) {
        super(type, world);
    }
}

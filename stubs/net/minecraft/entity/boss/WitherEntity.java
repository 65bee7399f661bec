// Stand-in for Minecraft's WitherEntity.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

/**
 * Carries no wither behaviour.
 */
public class WitherEntity extends MobEntity {
    public WitherEntity(EntityType<? extends WitherEntity> type, World world) {
        super(type, world);
    }
}

/*
 * Lets zombie villagers always pick up loot and links the item Items.field_151153_ao to the effect
 * Effects.field_76437_t: they want that item only under the effect, and taking it while affected
 * calls the shadowed func_191991_a with the item entity's UUID and a random tick count.
 */
package me.obterix.bloodnwine2resources.mixins.entity.villager;

import java.util.UUID;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.ZombieVillagerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.Effects;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@ParametersAreNonnullByDefault
@Mixin(ZombieVillagerEntity.class)
public abstract class MixinZombieVillager extends MobEntity {

	@Shadow
	protected abstract void func_191991_a(@Nullable UUID player, int tick);

	protected MixinZombieVillager(EntityType<? extends MobEntity> entityType, World world) {
		super(entityType, world);
	}
	
	@Override
	public void func_98053_h(boolean canPickUpLoot) {
		// Ignores the argument and always passes true, so loot pickup cannot be switched off.
		super.func_98053_h(true);
	}

	@Override
	public boolean func_230293_i_(ItemStack itemStack) {
		if (itemStack.func_77973_b().equals(Items.field_151153_ao)) {
			return func_70644_a(Effects.field_76437_t);
		}
		return super.func_230293_i_(itemStack);
	}

	@Override
	public void func_233630_a_(ItemEntity itemEntity) {
		super.func_233630_a_(itemEntity);
		if (itemEntity.func_92059_d().func_77973_b().equals(Items.field_151153_ao)) {
			if (func_70644_a(Effects.field_76437_t)) {
				// nextInt(2401) yields 0 to 2400, so the tick count lies from 3600 to 6000
				// inclusive.
				this.func_191991_a(itemEntity.func_200214_m(), this.field_70146_Z.nextInt(2401) + 3600);
			}
		}
	}

	@Override
	public void func_71001_a(Entity entity, int quantity) {
		if (entity instanceof ItemEntity) {
			ItemEntity itemEntity = (ItemEntity) entity;
			if (itemEntity.func_92059_d().func_77973_b().equals(Items.field_151153_ao)) {
				if (func_70644_a(Effects.field_76437_t)) {
					this.func_191991_a(itemEntity.func_200214_m(), this.field_70146_Z.nextInt(2401) + 3600);
					// Returning here skips the parent call for a matching item, unlike the pickup
					// path above, which always runs the parent first.
					return;
				}
			}
		}
		super.func_71001_a(entity, quantity);
	}

}

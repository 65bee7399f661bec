/*
 * Adds a GREEDY entry to the synced entity data of each AbstractVillagerEntity, starting at the
 * value VillagerGreedyImpl.chanceOfGreed() returns.
 */
package me.obterix.bloodnwine2resources.mixins.entity.villager;

import me.obterix.bloodnwine2resources.entity.VillagerGreedyImpl;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.merchant.villager.AbstractVillagerEntity;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractVillagerEntity.class)
public abstract class MixinAbstractVillagerEntity extends MobEntity {

	/**
	 * Needed only so the class compiles as a MobEntity subclass and can reach the inherited
	 * synced-data field.
	 */
	protected MixinAbstractVillagerEntity(EntityType<? extends MobEntity> entityType, World world) {
		super(entityType, world);
	}

	@Inject(method = "defineSynchedData", at = @At("TAIL"))
	private void defineGreedy(CallbackInfo ci) {
		// Runs at TAIL, after the vanilla keys are defined, and registers GREEDY with its starting
		// value in the same data manager.
		this.field_70180_af.func_187214_a(VillagerGreedyImpl.GREEDY, VillagerGreedyImpl.chanceOfGreed());
	}

}

/*
 * Tile entity for the small dragon egg, ticked on the server. Each tick it first looks for a
 * living entity that passes TARGETING_CONDITIONS around the block. If one is found and
 * eggExplodeRadius is positive, the egg calls the block's boom and stops for that tick. Otherwise
 * a positive timeTillSpawn counts down. When it reaches zero, the egg may spawn a phantom, then
 * replaces itself with the default state of Blocks.field_150350_a, fires level event 2001 and
 * removes this entity. timeTillSpawn is saved and loaded under "TimeTillSpawn", so a countdown
 * survives reloads.
 */
package selbevik.endertrigon.common.block.entity;

import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityPredicate;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ILivingEntityData;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.monster.PhantomEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.spawner.AbstractSpawner;
import net.minecraftforge.common.ForgeHooks;

import selbevik.endertrigon.common.block.SmallDragonEgg;
import selbevik.endertrigon.common.config.CommonConfig;
import selbevik.endertrigon.common.init.EnderTrigonBlockEntityTypes;
import selbevik.endertrigon.common.init.EnderTrigonBlocks;
import selbevik.endertrigon.common.init.EnderTrigonSoundEvents;

public class SmallDragonEggBlockEntity extends TileEntity implements ITickableTileEntity {

	/**
	 * A value of zero or less means no countdown is running. It is set through setTimeTillSpawn or
	 * loaded from NBT.
	 */
	private int timeTillSpawn;
	private static final Random random = new Random();
	
	/**
	 * Admits only entities for which the field_200606_g chain ending in func_75599_d returns true.
	 */
	private static final Predicate<LivingEntity> Friendly_Entity_Selector = (e) -> {
	         return e.field_200606_g.func_220339_d().func_75599_d();
	      };
	      
	 /**
	  * Friendly_Entity_Selector is the custom predicate for this condition, so only entities that
	  * pass it can trigger the egg.
	  */
	 private static final EntityPredicate TARGETING_CONDITIONS = (new EntityPredicate()).func_221013_a(2).func_221010_e().func_221012_a(Friendly_Entity_Selector);
	
	public SmallDragonEggBlockEntity() {
		super((TileEntityType<?>) EnderTrigonBlockEntityTypes.BABY_DRAGON_EGG.get());
	}
	
	@Override
	public void func_73660_a() {
		// The instanceof check is required because the spawn step below casts the world to
		// IServerWorld.
		if (this.field_145850_b != null && !this.field_145850_b.field_72995_K && this.field_145850_b instanceof IServerWorld) {
		    final BlockPos pos = this.func_174877_v();
		    // The search is centred on the block position and limited to the block's box passed
		    // through func_72314_b with 0.5 on each axis.
		    LivingEntity proximity = this.field_145850_b.func_217360_a(LivingEntity.class, TARGETING_CONDITIONS, (LivingEntity)null, this.func_174877_v().func_177958_n(), this.func_174877_v().func_177956_o(), this.func_174877_v().func_177952_p(), new AxisAlignedBB(this.func_174877_v()).func_72314_b(0.5D, 0.5D, 0.5D));
		    // A zero or negative eggExplodeRadius disables the explosion, and ticking falls
		    // through to the countdown.
		    if (proximity != null && CommonConfig.eggExplodeRadius.get() > 0) {
		    	((SmallDragonEgg)EnderTrigonBlocks.SMALL_DRAGON_EGG.get()).boom(this.field_145850_b, pos, null);
		    	return;
		    } else if (this.timeTillSpawn > 0) {
				this.timeTillSpawn--;
				// Zero is reached only on the tick that decrements from 1, so this branch runs
				// once. For example, setTimeTillSpawn(3) reaches it on the third tick with no
				// entity found.
				if (this.timeTillSpawn == 0) {
					final PhantomEntity phantom = EntityType.field_203097_aH.func_200721_a(this.field_145850_b);
					// Places the phantom at the horizontal centre of the block, 0.05 above its
					// bottom face.
					phantom.func_70012_b((double)pos.func_177958_n() + 0.5D, (double)pos.func_177956_o() + 0.05D, (double)pos.func_177952_p() + 0.5D, 0, 0);
					final DifficultyInstance difficultyinstance = this.field_145850_b.func_175649_E(pos);
					// A result of -1 from canEntitySpawn blocks the spawn, but the egg is still
					// removed below.
					if (ForgeHooks.canEntitySpawn(phantom, this.field_145850_b, (double)pos.func_177958_n() + 0.5D, (double)pos.func_177956_o() + 0.05D, (double)pos.func_177952_p() + 0.5D, (AbstractSpawner)null, SpawnReason.NATURAL) != -1) {
		    	         phantom.func_213386_a((IServerWorld) this.field_145850_b, difficultyinstance, SpawnReason.NATURAL, (ILivingEntityData)null, (CompoundNBT)null);
		                 phantom.func_203034_a(1);
		                 this.field_145850_b.func_217376_c(phantom);
		                 // Each nextFloat is in [0,1), so the pitch falls in the open range 0.8 to
		                 // 1.2.
		                 phantom.func_184185_a(SoundEvents.field_203256_ft, 3.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
					}
	     	         // This runs whether or not the phantom spawned, so the egg is consumed either
	     	         // way.
	     	         this.field_145850_b.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
	             	 this.field_145850_b.func_217379_c(2001, pos, Block.func_196246_j(this.func_195044_w()));
	             	 // Calls the override below, so the break sound plays before removal.
	             	 this.func_145843_s();
	     		}
	     	}
		}
	}
	
	@Override
	public void func_145843_s() {
		// Plays the break sound at volume 5.0 and pitch 1 before the superclass removal.
		this.field_145850_b.func_184133_a(null, this.func_174877_v(), (SoundEvent) EnderTrigonSoundEvents.BABY_DRAGON_EGG_BREAKS.get(), SoundCategory.BLOCKS, 5.0F, 1F);
	    super.func_145843_s();
	}
	
	@Override
	public CompoundNBT func_189515_b(CompoundNBT tag) {
		super.func_189515_b(tag);
		// The key must match the one read in func_230337_a_, or the countdown is lost on reload.
		tag.func_74768_a("TimeTillSpawn", this.timeTillSpawn);
		return tag;
	}
	
	@Override
	public void func_230337_a_(BlockState state, CompoundNBT tag) {
		super.func_230337_a_(state, tag);
		this.timeTillSpawn = tag.func_74762_e("TimeTillSpawn");
	}

	public void setTimeTillSpawn(int time) {
		this.timeTillSpawn = time;
	}
	
}

/*
 * Swaps a float literal inside LivingEntity.hurt according to the shieldsBlockSnowballs option.
 */
package me.aldevio.combatmod.mixins;

import me.aldevio.combatmod.config.CommonConfig;

import net.minecraft.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(LivingEntity.class)
public class MixinLivingEntity {

    @ModifyConstant(method = "hurt", constant = @Constant(floatValue = 0.0F, ordinal = 1))
    private float shieldBlocksSnowballs(float value){
        // Ordinal 1 picks the second 0.0F literal in hurt; it becomes -1.0F when the option is on,
        // otherwise stays 0.0F.
        return CommonConfig.shieldsBlockSnowballs.get() ? -1.0F : 0.0F;
    }
}

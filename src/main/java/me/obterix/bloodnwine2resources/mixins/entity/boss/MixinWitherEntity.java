/*
 * Replaces the first 7f literal in WitherEntity.customServerAiStep with
 * CommonConfig.witherExplosionRadius. The config value is read again on every call and converted
 * with floatValue(), so the original 7f is ignored.
 */
package me.obterix.bloodnwine2resources.mixins.entity.boss;

import me.obterix.bloodnwine2resources.config.CommonConfig;

import net.minecraft.entity.boss.WitherEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(WitherEntity.class)
public class MixinWitherEntity {
    @ModifyConstant(method = "customServerAiStep", constant = @Constant(floatValue = 7f, ordinal = 0))
    private float customWitherExplosionRadius(float value) {
        return CommonConfig.witherExplosionRadius.get().floatValue();
    }
}

/*
 * Intercepts Entity.turn so that, while Freecam is enabled, the look deltas aimed at the entity
 * matching Freecam.mc.field_71439_g go to Freecam.changeLookDirection instead.
 */
package me.obterix.bloodnwine2resources.mixins.entity;

import me.obterix.bloodnwine2resources.modules.Freecam;

import net.minecraft.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class MixinEntity {
    /**
     * Shadowed field of the target entity, compared with func_145782_y() to pick out that single
     * entity.
     */
    @Shadow public int field_145783_c;

    @OnlyIn(Dist.CLIENT)
    @Inject(method = "turn", at = @At("HEAD"), cancellable = true)
    public void turn(double yaw, double pitch, CallbackInfo ci) {
        // The next check dereferences this field, so when it is null turn runs unchanged.
        if (Freecam.mc.field_71439_g == null) return;
        if (Freecam.INSTANCE.isEnabled() && field_145783_c == Freecam.mc.field_71439_g.func_145782_y()) {
            Freecam.INSTANCE.changeLookDirection(yaw, pitch);
            // Cancelling at HEAD means the original turn body never runs for that entity.
            ci.cancel();
        }
    }
}

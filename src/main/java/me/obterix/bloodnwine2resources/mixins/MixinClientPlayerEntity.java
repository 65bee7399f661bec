package me.obterix.bloodnwine2resources.mixins;

import me.obterix.bloodnwine2resources.modules.Freecam;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.MovementInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ClientPlayerEntity.class)
public class MixinClientPlayerEntity {
    /**
     * While Freecam is on, the movement keys drive the camera instead of the player, whose input
     * stays as onEnable cleared it.
     */
    @Redirect(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/MovementInput;tick(Z)V"))
    private void freecamMovementInput(MovementInput input, boolean slow) {
        if (Freecam.INSTANCE.isEnabled()) Freecam.INSTANCE.setMovementInput();
        else input.func_225607_a_(slow);
    }
}

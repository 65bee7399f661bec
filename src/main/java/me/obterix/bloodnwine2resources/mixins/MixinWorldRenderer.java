/*
 * Changes WorldRenderer's level render and hit outline while certain modules are enabled. Each
 * hook reads a module's static INSTANCE and its isEnabled() flag at the moment the hook runs, and
 * it returns the original value when that flag is false.
 */
package me.obterix.bloodnwine2resources.mixins;

import me.obterix.bloodnwine2resources.modules.DirectionalBlockPlacement;
import me.obterix.bloodnwine2resources.modules.Freecam;
import me.obterix.bloodnwine2resources.modules.NoEntityTrace;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.WorldRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(WorldRenderer.class)
public class MixinWorldRenderer {
    /**
     * Redirects only the first such call in renderLevel. The result is also true whenever Freecam
     * is enabled, so that branch is taken while the detached camera is active. Later calls in the
     * method are untouched.
     */
    @Redirect(method = "renderLevel", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/entity/player/ClientPlayerEntity;isSpectator()Z", ordinal = 0))
    private boolean noCaveCulling(ClientPlayerEntity instance) {
        return instance.func_175149_v() || Freecam.INSTANCE.isEnabled();
    }

    /**
     * Replaces only the first 0f literal in renderHitOutline, making it 1f while NoEntityTrace is
     * on.
     */
    @ModifyConstant(method = "renderHitOutline", constant = @Constant(floatValue = 0f, ordinal = 0))
    private float redBlockHitOutlineWhenNoEntityTraceEnabled(float value) {
        return NoEntityTrace.INSTANCE.isEnabled() ? 1f : value;
    }

    /**
     * The first 0.4f literal becomes 1f if either module is enabled. It stays 0.4 only when both
     * are off.
     */
    @ModifyConstant(method = "renderHitOutline", constant = @Constant(floatValue = 0.4f, ordinal = 0))
    private float redBlockHitOutlineWhenNoEntityTraceEnabledAlpha(float value) {
        return DirectionalBlockPlacement.INSTANCE.isEnabled() || NoEntityTrace.INSTANCE.isEnabled() ? 1f : value;
    }

}

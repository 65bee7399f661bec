/*
 * Skips first-person hand rendering by cancelling renderItemInHand at its head whenever
 * Freecam.renderHands() returns false.
 */
package me.obterix.bloodnwine2resources.mixins;

import com.mojang.blaze3d.matrix.MatrixStack;

import me.obterix.bloodnwine2resources.modules.Freecam;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public class MixinGameRenderer {
    /**
     * The player's hands are not drawn while Freecam is on.
     */
    @Inject(method = "renderItemInHand", at = @At("HEAD"), cancellable = true)
    private void freecamHands(MatrixStack matrixStack, ActiveRenderInfo camera, float partialTick, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole vanilla method; the modules test expects it cancelled
        // while Freecam is on.
        if (!Freecam.INSTANCE.renderHands()) ci.cancel();
    }
}

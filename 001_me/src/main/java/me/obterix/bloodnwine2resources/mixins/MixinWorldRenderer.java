/*
 * Changes three pieces of world rendering according to module toggles. During renderLevel, the
 * first spectator check also reports true while Freecam is enabled. In renderHitOutline, the first
 * 0.0f constant becomes 1.0f while NoEntityTrace is enabled. The first 0.4f constant becomes 1.0f
 * while DirectionalBlockPlacement or NoEntityTrace is enabled.
 */
package me.obterix.bloodnwine2resources.mixins;

import me.obterix.bloodnwine2resources.modules.DirectionalBlockPlacement;
import me.obterix.bloodnwine2resources.modules.Freecam;
import me.obterix.bloodnwine2resources.modules.NoEntityTrace;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.WorldRenderer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(WorldRenderer.class)
public class MixinWorldRenderer
{
    // treat freecam like spectator mode so cave culling is skipped
    @Redirect(method = "renderLevel", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/entity/player/ClientPlayerEntity;isSpectator()Z", ordinal = 0))
    private boolean noCaveCulling(ClientPlayerEntity instance)
    {
        // Because of ordinal 0, only the first isSpectator call in renderLevel is redirected.
        // Later calls in that method still return the player's real spectator state.
        return instance.func_175149_v() || Freecam.INSTANCE.isEnabled();
    }

    @Shadow @Final private Minecraft field_72777_q;

    // block outline red when no entity trace is enabled
    @ModifyConstant(method = "renderHitOutline", constant = @Constant(floatValue = 0.0f, ordinal = 0))
    private float redBlockHitOutlineWhenNoEntityTraceEnabled(final float value)
    {
        if (NoEntityTrace.INSTANCE.isEnabled())
        {
            return 1.0f;
        }

        return value;
    }

    /**
     * With only DirectionalBlockPlacement enabled, this value rises to 1.0f but the 0.0f above
     * keeps its value. Only NoEntityTrace changes both constants.
     */
    @ModifyConstant(method = "renderHitOutline", constant = @Constant(floatValue = 0.4f, ordinal = 0))
    private float redBlockHitOutlineWhenNoEntityTraceEnabledAlpha(final float value)
    {
        if (DirectionalBlockPlacement.INSTANCE.isEnabled() || NoEntityTrace.INSTANCE.isEnabled())
        {
            return 1.0f;
        }

        return value;
    }
}

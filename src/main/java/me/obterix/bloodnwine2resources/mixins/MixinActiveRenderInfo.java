/*
 * Moves the render camera to the free camera after vanilla setup has placed it. The handler runs
 * at the tail of setup, so it overwrites the position setup chose. It reads pos and prevPos from
 * the shared Freecam instance.
 */
package me.obterix.bloodnwine2resources.mixins;

import me.obterix.bloodnwine2resources.modules.Freecam;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ActiveRenderInfo.class)
public abstract class MixinActiveRenderInfo {
    /**
     * Shadowed from ActiveRenderInfo, so a call here sets the real camera position.
     */
    @Shadow protected abstract void func_216774_a(Vector3d position);

    /**
     * While Freecam is on, the world is rendered from prevPos moved toward pos by the partial tick.
     */
    @Inject(method = "setup", at = @At("TAIL"))
    private void freecamPosition(IBlockReader area, Entity entity, boolean detached, boolean mirror, float partialTick, CallbackInfo ci) {
        // When Freecam is off, the position vanilla setup computed stays in place.
        if (!Freecam.INSTANCE.isEnabled()) return;
        Vector3d pos = Freecam.INSTANCE.pos, prev = Freecam.INSTANCE.prevPos;
        // Each axis is interpolated on its own: with prev x 10, pos x 12 and partialTick 0.5, the
        // camera x is 10 + 2 * 0.5 = 11.
        func_216774_a(new Vector3d(prev.field_72450_a + (pos.field_72450_a - prev.field_72450_a) * partialTick,
                prev.field_72448_b + (pos.field_72448_b - prev.field_72448_b) * partialTick,
                prev.field_72449_c + (pos.field_72449_c - prev.field_72449_c) * partialTick));
    }
}

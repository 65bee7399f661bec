/*
 * Takes over Sodium FluidRenderer's per-vertex colouring for colorized quads whose block is not
 * Blocks.field_150355_j, using the colour from the fluid's Forge attributes. The hook runs at the
 * head of calculateQuadColors, fills the renderer's shadowed quadLightData and quadColors itself,
 * and cancels the original. Uncolorized quads, a null world and that one block fall through to the
 * original method.
 */
package me.obterix.bloodnwine2resources.mixins.mods.rubidium;

import me.jellysquid.mods.sodium.client.model.light.LightPipeline;
import me.jellysquid.mods.sodium.client.model.light.data.QuadLightData;
import me.jellysquid.mods.sodium.client.model.quad.ModelQuadView;
import me.jellysquid.mods.sodium.client.render.pipeline.FluidRenderer;
import me.jellysquid.mods.sodium.client.util.color.ColorABGR;
import me.jellysquid.mods.sodium.client.util.color.ColorARGB;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.fluid.Fluid;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockDisplayReader;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = FluidRenderer.class, remap = false)
public abstract class MixinFluidRenderer {
    /**
     * Renderer's light buffer. lighter.calculate fills it, and its br[0..3] supplies each vertex's
     * brightness.
     */
    @Shadow @Final private QuadLightData quadLightData;

    /**
     * Output array. This hook writes entries 0 to 3, one per quad vertex, packed in ABGR order.
     */
    @Shadow @Final private int[] quadColors;

    @Inject(method = "calculateQuadColors", at = @At("HEAD"), cancellable = true)
    private void fixForgeLiquidColor(ModelQuadView quad, IBlockDisplayReader world, BlockPos pos, LightPipeline lighter, Direction dir,
                                     float brightness, boolean colorized, CallbackInfo ci) {
        if (colorized && world != null) {
            // block is not water (like a bubble column)
            BlockState blockState = world.func_180495_p(pos);
            if (blockState.func_177230_c() != Blocks.field_150355_j) {
                // cancel() only flags the callback. The code below still runs, and the original
                // body is skipped after this handler returns.
                ci.cancel();
                QuadLightData light = this.quadLightData;
                lighter.calculate(quad, pos, light, null, dir, false);
                // Looks up the block state at pos again and takes the fluid from its fluid state.
                Fluid fluid = world.func_180495_p(pos).func_204520_s().func_206886_c();
                int color = fluid.getAttributes().getColor();
                // Alpha comes straight from the fluid colour and is never scaled by light.
                int alpha = ColorARGB.unpackAlpha(color);
                for (int i = 0; i < 4; ++i) {
                    // Each channel is scaled by vertex light times brightness and then truncated.
                    // For example, red 200 with br 0.5 gives 100.
                    float br = light.br[i] * brightness;
                    float r = ColorARGB.unpackRed(color) * br;
                    float g = ColorARGB.unpackGreen(color) * br;
                    float b = ColorARGB.unpackBlue(color) * br;
                    this.quadColors[i] = ColorABGR.pack((int) r, (int) g, (int) b, alpha);
                }

            }
        }
    }
}

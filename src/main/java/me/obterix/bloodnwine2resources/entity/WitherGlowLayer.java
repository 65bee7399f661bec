/*
 * Client-only render layer that draws the mod's wither glow texture over the wither model, reusing
 * the eyes-layer drawing and changing only the render type it supplies.
 */
package me.obterix.bloodnwine2resources.entity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.AbstractEyesLayer;
import net.minecraft.client.renderer.entity.model.WitherModel;
import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WitherGlowLayer<T extends WitherEntity, M extends WitherModel<T>>  extends AbstractEyesLayer<T, M> {

    /**
     * Built once when the class loads and handed out on every render, so no render type is created
     * per frame.
     */
    private static final RenderType WITHER_GLOW = RenderType.func_228652_i_(new ResourceLocation("bloodnwine2resources", "textures/entity/wither/wither_glow_layer.png"));

    public WitherGlowLayer(IEntityRenderer<T, M> rendererManager) {
        super(rendererManager);
    }

    @Override
    public RenderType func_225636_a_() {
        return WITHER_GLOW;
    }
}

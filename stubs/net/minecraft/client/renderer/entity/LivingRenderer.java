// Stand-in for Minecraft's LivingRenderer: its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;

public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements IEntityRenderer<T, M> {
    /**
     * Public here, while Minecraft's layer list is protected.
     */
    public final List<LayerRenderer<T, M>> layers = new ArrayList<>();

    /** addLayer */
    public final boolean func_177094_a(LayerRenderer<T, M> layer) {
        return layers.add(layer);
    }
}

// Stand-in for Minecraft's WitherRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.model.WitherModel;
import net.minecraft.entity.boss.WitherEntity;

/**
 * Minecraft's wither renderer adds an aura layer, but this one starts with none.
 */
public class WitherRenderer extends LivingRenderer<WitherEntity, WitherModel<WitherEntity>> {
}

// Stand-in for Minecraft's WitherModel.
package net.minecraft.client.renderer.entity.model;

import net.minecraft.entity.boss.WitherEntity;

public class WitherModel<T extends WitherEntity> extends EntityModel<T> {
}

// Stand-in for Minecraft's EntityRendererManager: the renderer of each entity type (the wither's here).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityType;

public class EntityRendererManager {
    /** renderers */
    public final Map<EntityType<?>, EntityRenderer<?>> field_78729_o = new HashMap<>();

    public EntityRendererManager() {
        field_78729_o.put(EntityType.field_200760_az, new WitherRenderer());
    }
}

// Stand-in for Minecraft's ClientWorld: the client's entities by id.
package net.minecraft.client.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class ClientWorld extends World implements IBlockReader {
    private final Map<Integer, Entity> entitiesById = new HashMap<>();

    public ClientWorld() {
        super(true);
    }

    /** putNonPlayerEntity */
    public void func_217408_a(int id, Entity entity) {
        func_217413_d(id);
        entity.field_145783_c = id;
        entitiesById.put(id, entity);
        entities.add(entity);
        // A cancelled join event still leaves the entity added here, while Forge's ClientWorld
        // skips adding it.
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this));
    }

    /** removeEntity */
    public void func_217413_d(int id) {
        Entity entity = entitiesById.remove(id);
        if (entity != null) entities.remove(entity);
    }

    /** getEntity */
    public Entity func_73045_a(int id) {
        return entitiesById.get(id);
    }
}

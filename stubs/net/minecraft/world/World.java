// Stand-in for Minecraft's World: its side and entities; adding an entity posts EntityJoinWorldEvent
// first, and a cancelled event keeps it out.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World {
    /** isClientSide */
    public final boolean field_72995_K;
    public final List<Entity> entities = new ArrayList<>();

    public World(boolean clientSide) {
        field_72995_K = clientSide;
    }

    /** addFreshEntity */
    public boolean func_217376_c(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    /** levelEvent: a sound or particle for the players nearby, which a server without players drops */
    public void func_217378_a(PlayerEntity player, int type, BlockPos pos, int data) {
    }
}

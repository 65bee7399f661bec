// Stand-in for Minecraft's VillagerEntity: each player's reputation with it (its gossip sum).
package net.minecraft.entity.merchant.villager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

public class VillagerEntity extends AbstractVillagerEntity {
    public final Map<UUID, Integer> reputation = new HashMap<>();

    public VillagerEntity(EntityType<? extends VillagerEntity> type, World world) {
        super(type, world);
    }

    /** getPlayerReputation */
    public int func_223107_f(PlayerEntity player) {
        // Reads a settable map; Minecraft sums the villager's gossips instead.
        return reputation.getOrDefault(player.func_110124_au(), 0);
    }
}

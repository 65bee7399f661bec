// Stand-in for Minecraft's PlayerEntity.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
    private final GameProfile gameProfile;
    /** abilities */
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();

    /**
     * Unlike Minecraft's, takes no spawn position or angle.
     */
    public PlayerEntity(World world, GameProfile gameProfile) {
        super(EntityType.field_200729_aH, world);
        this.gameProfile = gameProfile;
    }

    /** getGameProfile */
    public GameProfile func_146103_bH() {
        return gameProfile;
    }
}

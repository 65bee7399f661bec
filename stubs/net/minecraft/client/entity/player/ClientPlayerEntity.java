// Stand-in for Minecraft's ClientPlayerEntity: the local player, its movement input and portal effect.
package net.minecraft.client.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.MovementInput;
import net.minecraft.util.MovementInputFromOptions;

public class ClientPlayerEntity extends PlayerEntity {
    /** input */
    public MovementInput field_71158_b = new MovementInputFromOptions(Minecraft.func_71410_x().field_71474_y);
    /** portalTime, oPortalTime */
    public float field_71086_bY;
    public float field_71080_cy;

    public ClientPlayerEntity(ClientWorld world) {
        super(world, new GameProfile(UUID.randomUUID(), "Player"));
    }
}

/*
 * Redirects every getPlayerReputation call inside VillagerEntity.updateSpecialPrices. For
 * villagers that VillagerGreedyImpl.isGreedy accepts, the reputation used for special prices is
 * shifted by the configured villagerGreedyOffsetReputation.
 */
package me.obterix.bloodnwine2resources.mixins.entity.villager;

import java.util.Random;

import me.obterix.bloodnwine2resources.config.CommonConfig;
import me.obterix.bloodnwine2resources.entity.VillagerGreedyImpl;

import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.player.PlayerEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(VillagerEntity.class)
public class MixinVillagerEntity {
    private static final Random rand = new Random();

    @Redirect(method = "updateSpecialPrices", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/merchant/villager/VillagerEntity;getPlayerReputation(Lnet/minecraft/entity/player/PlayerEntity;)I"))
    private int updateSpecialPrices(VillagerEntity instance, PlayerEntity player) {
        if (VillagerGreedyImpl.isGreedy(instance)) {
            // The offset is added to the real reputation. For example, a reputation of 10 with an
            // offset of -15 gives -5.
            return instance.func_223107_f(player) + CommonConfig.villagerGreedyOffsetReputation.get();
        }
        // Villagers that are not greedy get the unchanged value.
        return instance.func_223107_f(player);
    }
}

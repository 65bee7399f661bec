package me.obterix.bloodnwine2resources.mixins.entity;

import me.obterix.bloodnwine2resources.entity.ai.CustomFireballAttackGoal;

import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.entity.monster.GhastEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(GhastEntity.class)
public class MixinGhastEntity {
    /**
     * The third addGoal call in registerGoals adds the vanilla fireball goal; the custom goal is
     * added in its place, at the same priority.
     */
    @Redirect(method = "registerGoals", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/ai/goal/GoalSelector;addGoal(ILnet/minecraft/entity/ai/goal/Goal;)V", ordinal = 2))
    private void addCustomFireballAttackGoal(GoalSelector goalSelector, int priority, Goal goal) {
        goalSelector.func_75776_a(priority, new CustomFireballAttackGoal((GhastEntity) (Object) this));
    }
}

package me.obterix.bloodnwine2resources.entity.ai;

import me.obterix.bloodnwine2resources.config.CommonConfig;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.monster.GhastEntity;
import net.minecraft.entity.projectile.FireballEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * Charge-and-fire cycle for a ghast. Speed and cooldown are read from CommonConfig at each shot,
 * so config changes apply from the next shot.
 */
public class CustomFireballAttackGoal extends Goal {
    private final GhastEntity ghast;
    public int chargeTime;

    public CustomFireballAttackGoal(GhastEntity ghast) {
        this.ghast = ghast;
    }

    /**
     * Returns whether execution should begin. You can also read and cache any state necessary for execution in this
     * method as well.
     */
    public boolean func_75250_a() {
        return this.ghast.func_70638_az() != null;
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    public void func_75249_e() {
        // Drops any charge or cooldown left from an earlier run, so a restarted goal begins a full
        // 20-tick charge.
        this.chargeTime = 0;
    }

    /**
     * Reset the task's internal state. Called when this task is interrupted by another one
     */
    public void func_75251_c() {
        // Clears the flag set at the end of each tick so it does not stay on after interruption.
        this.ghast.func_175454_a(false);
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    public void func_75246_d() {
        LivingEntity target = this.ghast.func_70638_az();
        // 4096 is 64 squared. Outside this check the counter only decays while positive, so a
        // pending cooldown is held until the condition passes again.
        if (target.func_70068_e(this.ghast) < 4096.0D && this.ghast.func_70685_l(target)) {
            World world = this.ghast.field_70170_p;
            ++this.chargeTime;
            if (this.chargeTime == 10 && !this.ghast.func_174814_R()) {
                world.func_217378_a(null, 1015, this.ghast.func_233580_cy_(), 0);
            }

            if (this.chargeTime == 20) {
                Vector3d look = this.ghast.func_70676_i(1.0F);
                // dx and dy measure from where the fireball is placed below: 4 blocks along the
                // look vector in x, and 0.5 above func_226283_e_(0.5D) in y.
                double dx = target.func_226277_ct_() - (this.ghast.func_226277_ct_() + look.field_72450_a * 4.0D);
                double dy = target.func_226283_e_(0.5D) - (0.5 + this.ghast.func_226283_e_(0.5D));
                double dz = target.func_226281_cx_() - (this.ghast.func_226281_cx_() + look.field_72449_c * 4.0D);
                if (!this.ghast.func_174814_R()) {
                    world.func_217378_a(null, 1016, this.ghast.func_233580_cy_(), 0);
                }

                FireballEntity fireball = new FireballEntity(world, this.ghast, dx, dy, dz);
                // All three components get the same factor, 6 by default.
                double mul = CommonConfig.ghastFireballSpeedMultiplier.get();
                fireball.field_70232_b *= mul;
                fireball.field_70233_c *= mul;
                fireball.field_70230_d *= mul;
                fireball.field_92057_e = this.ghast.func_175453_cd();
                fireball.func_70107_b(this.ghast.func_226277_ct_() + look.field_72450_a * 4.0D, this.ghast.func_226283_e_(0.5D) + 0.5D, fireball.func_226281_cx_() + look.field_72449_c * 4.0D);
                world.func_217376_c(fireball);
                // A negative start acts as the cooldown. With 15, the counter climbs from -15 and
                // reaches 20 again after 35 ticks.
                this.chargeTime = -CommonConfig.ghastFireballCooldownTicks.get();
            }
        } else if (this.chargeTime > 0) {
            --this.chargeTime;
        }

        // True only for counter values 11 to 20, the second half of a charge. Cooldown values keep
        // it false.
        this.ghast.func_175454_a(this.chargeTime > 10);
    }
}

// Stand-in for Minecraft's LivingEntity: attributes from its type, health kept within 0 and the max
// health, effects, movement impulses. take() keeps what was taken (the host would show the pickup).
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.World;

public class LivingEntity extends Entity {
    private final AttributeModifierManager attributes;
    private float health;
    private final Set<Effect> effects = new HashSet<>();
    public final List<Entity> taken = new ArrayList<>();
    /** xxa, zza, yya */
    public float field_70702_br;
    public float field_70701_bs;
    public float field_191988_bg;
    public boolean jumping;

    public LivingEntity(EntityType<?> type, World world) {
        super(type, world);
        attributes = new AttributeModifierManager(type.attributes);
        health = func_110138_aP();
    }

    /** getAttributes */
    public AttributeModifierManager func_233645_dx_() {
        return attributes;
    }

    /** getMaxHealth */
    public float func_110138_aP() {
        return (float) attributes.func_233779_a_(Attributes.field_233818_a_).func_111126_e();
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** setHealth */
    public void func_70606_j(float health) {
        this.health = Math.max(0, Math.min(func_110138_aP(), health));
    }

    /** isDeadOrDying */
    public boolean func_233643_dh_() {
        return health <= 0;
    }

    /** hasEffect */
    public boolean func_70644_a(Effect effect) {
        return effects.contains(effect);
    }

    /** addEffect */
    public boolean func_195064_c(EffectInstance effect) {
        return effects.add(effect.func_188419_a());
    }

    /** setJumping */
    public void func_70637_d(boolean jumping) {
        this.jumping = jumping;
    }

    /** canSee: this world has no blocks in the way */
    public boolean func_70685_l(Entity entity) {
        return true;
    }

    /** take */
    public void func_71001_a(Entity entity, int quantity) {
        taken.add(entity);
    }
}

// Stand-in for Minecraft's Attributes, with vanilla defaults and ranges.
package net.minecraft.entity.ai.attributes;

/**
 * Only six of Minecraft's attributes are defined here; the real class has more, such as armor.
 */
public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute field_233818_a_ = new Attribute("generic.max_health", 20, 1, 1024);
    /** FOLLOW_RANGE */
    public static final Attribute field_233819_b_ = new Attribute("generic.follow_range", 32, 0, 2048);
    /** MOVEMENT_SPEED */
    public static final Attribute field_233821_d_ = new Attribute("generic.movement_speed", 0.7, 0, 1024);
    /** ATTACK_DAMAGE */
    public static final Attribute field_233823_f_ = new Attribute("generic.attack_damage", 2, 0, 2048);
    /** ATTACK_KNOCKBACK */
    public static final Attribute field_233824_g_ = new Attribute("generic.attack_knockback", 0, 0, 5);
    /** SPAWN_REINFORCEMENTS_CHANCE */
    public static final Attribute field_233829_l_ = new Attribute("zombie.spawn_reinforcements", 0, 0, 1);
}

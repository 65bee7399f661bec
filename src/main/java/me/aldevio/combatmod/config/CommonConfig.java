/*
 * Declares the mod's common settings as a Forge config specification. A static block defines each
 * typed value, with its default and comment, under named sections, and the builder is then frozen
 * into SPEC. Each field is a live handle whose get() returns the loaded value, as the mixin does
 * with shieldsBlockSnowballs. Every push needs a matching pop, or later keys land in the wrong
 * section.
 */
package me.aldevio.combatmod.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class CommonConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // cooldown
    public static final ForgeConfigSpec.ConfigValue<Boolean> holdAttack;
    public static final ForgeConfigSpec.ConfigValue<Integer> holdAttackInterval;

    // sword
    public static final ForgeConfigSpec.ConfigValue<Boolean> DisableSwordSweepingEdgeWithoutEnchantment;

    // Snowballs
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableSnowballPlayerKnockback;
    public static final ForgeConfigSpec.ConfigValue<Boolean> shieldsBlockSnowballs;

    // Potions
    public static final ForgeConfigSpec.ConfigValue<Integer> potionDrinkDuration;

    static {
        BUILDER.push("Misc");
        holdAttack = BUILDER.comment("Hold attack key down to keep attacking").define("HoldAttack", true);
        holdAttackInterval = BUILDER.comment("Hold attack delay between each attack").define("HoldAttackInterval", 6);
        BUILDER.pop();

        BUILDER.push("Projectiles");
            // The nested push puts these keys under the path Projectiles.Snowballs, so in the file
            // they sit two tables deep.
            BUILDER.push("Snowballs");
            enableSnowballPlayerKnockback = BUILDER.comment("enable player knockback from snowball").define("PlayerKnockBack", true);
            shieldsBlockSnowballs = BUILDER.comment("should shields block snowball knockback").define("ShieldsBlockSnowballs", true);
            BUILDER.pop();
        BUILDER.pop();

        BUILDER.push("Potions");
            potionDrinkDuration = BUILDER.comment("Potion Drink Delay (lower means faster drinking, vanilla is 32)").define("PotionDrinkDuration", 20);
        BUILDER.pop();

        BUILDER.push("Swords");
            DisableSwordSweepingEdgeWithoutEnchantment = BUILDER.comment("sweeping attacks only works when enchanted with sweeping edge").define("DisableSwordSweepingEdgeWithoutEnchantment", true);
        BUILDER.pop();

    }

    /**
     * Static initializers run in source order, so this build runs only after the static block has
     * defined every value; placed above that block, it would build before any value is defined.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}

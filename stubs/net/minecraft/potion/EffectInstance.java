// Stand-in for Minecraft's EffectInstance.
package net.minecraft.potion;

/**
 * Lacks duration and amplifier.
 */
public class EffectInstance {
    private final Effect effect;

    public EffectInstance(Effect effect) {
        this.effect = effect;
    }

    /** getEffect */
    public Effect func_188419_a() {
        return effect;
    }
}

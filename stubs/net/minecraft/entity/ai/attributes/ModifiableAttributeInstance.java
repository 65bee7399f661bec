// Stand-in for Minecraft's ModifiableAttributeInstance: the value is the base plus ADDITION
// modifiers, times 1 + the MULTIPLY_BASE amounts, times 1 + each MULTIPLY_TOTAL amount, kept in the
// attribute's range. Modifiers are keyed by UUID: adding one whose UUID is present throws.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance {
    private final Attribute attribute;
    private final double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public ModifiableAttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** getBaseValue */
    public double func_111125_b() {
        return baseValue;
    }

    /** getModifier */
    public AttributeModifier func_111127_a(UUID id) {
        return modifiers.get(id);
    }

    /** addPermanentModifier */
    public void func_233769_c_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.func_111167_a(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /** removeModifier */
    public void func_111124_b(AttributeModifier modifier) {
        modifiers.remove(modifier.func_111167_a());
    }

    /** getValue */
    public double func_111126_e() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values()) if (modifier.func_220375_c() == AttributeModifier.Operation.ADDITION) value += modifier.func_111164_d();
        double result = value;
        for (AttributeModifier modifier : modifiers.values()) if (modifier.func_220375_c() == AttributeModifier.Operation.MULTIPLY_BASE) result += value * modifier.func_111164_d();
        for (AttributeModifier modifier : modifiers.values()) if (modifier.func_220375_c() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1 + modifier.func_111164_d();
        return Math.max(attribute.min, Math.min(attribute.max, result));
    }
}

// Stand-in for Minecraft's AttributeModifierManager: an entity's attribute instances, made from its
// type's base values; an attribute the type does not have gives null.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeModifierManager {
    private final Map<Attribute, ModifiableAttributeInstance> instances = new HashMap<>();

    public AttributeModifierManager(Map<Attribute, Double> baseValues) {
        baseValues.forEach((attribute, base) -> instances.put(attribute, new ModifiableAttributeInstance(attribute, base)));
    }

    /** getInstance */
    public ModifiableAttributeInstance func_233779_a_(Attribute attribute) {
        return instances.get(attribute);
    }
}

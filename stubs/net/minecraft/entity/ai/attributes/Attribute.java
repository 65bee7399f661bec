// Stand-in for Minecraft's (ranged) Attribute: a name, a default and the range values are kept in.
package net.minecraft.entity.ai.attributes;

public class Attribute {
    final String name;
    final double defaultValue;
    final double min;
    final double max;

    public Attribute(String name, double defaultValue, double min, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }
}

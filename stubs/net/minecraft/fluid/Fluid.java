// Stand-in for Minecraft's Fluid, with Forge's attributes.
package net.minecraft.fluid;

import net.minecraftforge.fluids.FluidAttributes;

public class Fluid {
    private final FluidAttributes attributes;

    public Fluid(FluidAttributes attributes) {
        this.attributes = attributes;
    }

    public FluidAttributes getAttributes() {
        return attributes;
    }
}

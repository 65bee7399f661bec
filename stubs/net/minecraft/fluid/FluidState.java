// Stand-in for Minecraft's FluidState.
package net.minecraft.fluid;

public class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) {
        this.type = type;
    }

    /** getType */
    public Fluid func_206886_c() {
        return type;
    }
}

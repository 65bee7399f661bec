// Stand-in for Forge's FluidAttributes: a fluid's ARGB colour.
package net.minecraftforge.fluids;

public class FluidAttributes {
    private final int color;

    public FluidAttributes(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}

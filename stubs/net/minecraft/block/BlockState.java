// Stand-in for Minecraft's BlockState: a block and the fluid in it.
package net.minecraft.block;

import net.minecraft.fluid.FluidState;

public class BlockState {
    private final Block block;
    private final FluidState fluidState;

    public BlockState(Block block, FluidState fluidState) {
        this.block = block;
        this.fluidState = fluidState;
    }

    /** getBlock */
    public Block func_177230_c() {
        return block;
    }

    /** getFluidState */
    public FluidState func_204520_s() {
        return fluidState;
    }
}

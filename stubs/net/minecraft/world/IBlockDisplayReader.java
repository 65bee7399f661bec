// Stand-in for Minecraft's IBlockDisplayReader: the block state at a position.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;

public interface IBlockDisplayReader extends IBlockReader {
    /** getBlockState */
    BlockState func_180495_p(BlockPos pos);
}

// Stand-in for Rubidium's LightPipeline: fills a quad's per-vertex brightness.
package me.jellysquid.mods.sodium.client.model.light;

import me.jellysquid.mods.sodium.client.model.light.data.QuadLightData;
import me.jellysquid.mods.sodium.client.model.quad.ModelQuadView;

import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

public interface LightPipeline {
    void calculate(ModelQuadView quad, BlockPos pos, QuadLightData out, Direction cullFace, Direction face, boolean shade);
}

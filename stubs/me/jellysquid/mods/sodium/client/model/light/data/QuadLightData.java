// Stand-in for Rubidium's QuadLightData: brightness and lightmap of a quad's four vertices.
package me.jellysquid.mods.sodium.client.model.light.data;

public class QuadLightData {
    public final float[] br = new float[4];
    public final int[] lm = new int[4];
}

// Stand-in for Rubidium's QuadLightData: the brightness of a quad's four vertices.
package me.jellysquid.mods.sodium.client.model.light.data;

public class QuadLightData {
    public final float[] br = new float[4];
}

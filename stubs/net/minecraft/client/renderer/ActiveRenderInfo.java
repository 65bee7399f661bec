// Stand-in for Minecraft's ActiveRenderInfo: where the world is rendered from.
package net.minecraft.client.renderer;

import net.minecraft.util.math.vector.Vector3d;

public class ActiveRenderInfo {
    private Vector3d position = new Vector3d(0, 0, 0);

    /** getPosition */
    public Vector3d func_216785_c() {
        return position;
    }

    /** setPosition */
    protected void func_216774_a(Vector3d position) {
        this.position = position;
    }
}

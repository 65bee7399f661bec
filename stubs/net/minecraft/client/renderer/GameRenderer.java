// Stand-in for Minecraft's GameRenderer: the main camera (nothing is drawn here).
package net.minecraft.client.renderer;

public class GameRenderer {
    private final ActiveRenderInfo mainCamera = new ActiveRenderInfo();

    /** getMainCamera */
    public ActiveRenderInfo func_215316_n() {
        return mainCamera;
    }
}

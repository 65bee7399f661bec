// Stand-in for the Minecraft client singleton: local player, level, options, camera entity, frame
// time, window, HUD and entity renderers.
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** player, level, options, cameraEntity, gameRenderer, gui */
    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public final GameSettings field_71474_y = new GameSettings();
    public Entity field_175622_Z;
    public final GameRenderer field_71460_t = new GameRenderer();
    public final IngameGui field_71456_v = new IngameGui();
    public float frameTime;
    private final MainWindow window = new MainWindow();
    private final EntityRendererManager entityRenderDispatcher = new EntityRendererManager();

    /** getInstance */
    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /** setCameraEntity */
    public void func_175607_a(Entity entity) {
        field_175622_Z = entity;
    }

    /** getFrameTime: the partial tick of the frame being drawn */
    public float func_184121_ak() {
        return frameTime;
    }

    /** getWindow */
    public MainWindow func_228018_at_() {
        return window;
    }

    /** getEntityRenderDispatcher */
    public EntityRendererManager func_175598_ae() {
        return entityRenderDispatcher;
    }
}

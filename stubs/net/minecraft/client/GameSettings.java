// Stand-in for Minecraft's GameSettings: the vanilla key bindings this project reads, and the camera type.
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.settings.PointOfView;

import org.lwjgl.glfw.GLFW;

/**
 * The bindings in this stub always keep their default keys, while Minecraft's GameSettings loads
 * any keys the player remapped from options.txt.
 */
public class GameSettings {
    /** keyUp, keyDown, keyLeft, keyRight, keyJump, keyShift, keySprint, keyTogglePerspective */
    public final KeyBinding field_74351_w = new KeyBinding("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    public final KeyBinding field_74368_y = new KeyBinding("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    public final KeyBinding field_74370_x = new KeyBinding("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    public final KeyBinding field_74366_z = new KeyBinding("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    public final KeyBinding field_74314_A = new KeyBinding("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final KeyBinding field_228046_af_ = new KeyBinding("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyBinding field_151444_V = new KeyBinding("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    public final KeyBinding field_151457_aa = new KeyBinding("key.togglePerspective", GLFW.GLFW_KEY_F5, "key.categories.misc");
    private PointOfView cameraType = PointOfView.FIRST_PERSON;

    /** getCameraType */
    public PointOfView func_243230_g() {
        return cameraType;
    }

    /** setCameraType */
    public void func_243229_a(PointOfView cameraType) {
        this.cameraType = cameraType;
    }
}

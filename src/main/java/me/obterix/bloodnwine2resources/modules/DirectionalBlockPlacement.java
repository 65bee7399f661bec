/*
 * A toggle-only module bound to J, with no behaviour of its own; render code checks it through the
 * static INSTANCE.
 */
package me.obterix.bloodnwine2resources.modules;

import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.glfw.GLFW;

/**
 * While on, the block outline is drawn opaque (MixinWorldRenderer).
 */
public class DirectionalBlockPlacement extends Module {
    public static DirectionalBlockPlacement INSTANCE;

    public DirectionalBlockPlacement() {
        super("DirectionalBlockPlacement");
        bind = new KeyBinding("DirectionalBlockPlacement (ON/OFF)", GLFW.GLFW_KEY_J, "Blood N Wine 2 Resources");
        // INSTANCE stays null until the constructor runs; ModuleManager does this when it builds
        // its list.
        INSTANCE = this;
    }
}

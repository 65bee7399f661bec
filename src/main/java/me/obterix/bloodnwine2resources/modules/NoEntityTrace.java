package me.obterix.bloodnwine2resources.modules;

import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.glfw.GLFW;

/**
 * While on, the block outline is drawn red and opaque (MixinWorldRenderer).
 */
public class NoEntityTrace extends Module {
    public static NoEntityTrace INSTANCE;

    public NoEntityTrace() {
        super("NoEntityTrace");
        bind = new KeyBinding("NoEntityTrace (ON/OFF)", GLFW.GLFW_KEY_N, "Blood N Wine 2 Resources");
        INSTANCE = this;
    }
}

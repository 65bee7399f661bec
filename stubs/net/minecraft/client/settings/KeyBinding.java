// Stand-in for Minecraft's KeyBinding: a keyboard key with a held state and a count of clicks not yet
// consumed. set() is what the keyboard does to every binding of a key.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();
    private final String name;
    private final int key;
    private final String category;
    private boolean isDown;
    private int clickCount;

    public KeyBinding(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    /** A key went down (one click) or up. */
    public static void set(int key, boolean down) {
        for (KeyBinding binding : ALL) {
            if (binding.key != key) continue;
            binding.isDown = down;
            if (down) binding.clickCount++;
        }
    }

    /** consumeClick */
    public boolean func_151468_f() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** isDown */
    public boolean func_151470_d() {
        return isDown;
    }

    /** matches */
    public boolean func_197976_a(int keysym, int scancode) {
        return keysym == key;
    }

    /** matchesMouse: the bindings here are keyboard keys */
    public boolean func_197984_a(int button) {
        return false;
    }
}

// Stand-in for Minecraft's InputMappings: the keyboard's held keys.
package net.minecraft.client.util;

import java.util.HashSet;
import java.util.Set;

public class InputMappings {
    public static final Set<Integer> KEYS_DOWN = new HashSet<>();

    /** isKeyDown */
    public static boolean func_216506_a(long window, int key) {
        return KEYS_DOWN.contains(key);
    }
}

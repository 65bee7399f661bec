// Stand-in for Minecraft's KeyboardListener, the target of MixinKeyboardListener (mixins are not applied here).
package net.minecraft.client;

public class KeyboardListener {
}

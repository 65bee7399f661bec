// Stand-in for Minecraft's WorldRenderer, the target of MixinWorldRenderer (mixins are not applied here).
package net.minecraft.client.renderer;

public class WorldRenderer {
}

// Stand-in for Minecraft's RenderType: how a layer is drawn, and with which texture.
package net.minecraft.client.renderer;

import net.minecraft.util.ResourceLocation;

public class RenderType {
    public final String name;
    public final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** eyes: drawn full bright over the model */
    public static RenderType func_228652_i_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }
}

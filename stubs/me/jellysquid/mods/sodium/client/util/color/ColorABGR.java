// Stand-in for Rubidium's ColorABGR: packs colour channels as ABGR.
package me.jellysquid.mods.sodium.client.util.color;

public class ColorABGR {
    public static int pack(int red, int green, int blue, int alpha) {
        return (alpha & 0xFF) << 24 | (blue & 0xFF) << 16 | (green & 0xFF) << 8 | red & 0xFF;
    }
}

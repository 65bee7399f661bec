// Stand-in for Rubidium's ColorARGB: unpacks the channels of an ARGB colour.
package me.jellysquid.mods.sodium.client.util.color;

public class ColorARGB {
    public static int unpackAlpha(int color) {
        return color >> 24 & 0xFF;
    }

    public static int unpackRed(int color) {
        return color >> 16 & 0xFF;
    }

    public static int unpackGreen(int color) {
        return color >> 8 & 0xFF;
    }

    public static int unpackBlue(int color) {
        return color & 0xFF;
    }
}

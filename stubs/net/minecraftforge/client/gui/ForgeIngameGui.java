// Stand-in for Forge's in-game HUD switches.
package net.minecraftforge.client.gui;

public class ForgeIngameGui {
    public static boolean renderPortal = true;
}

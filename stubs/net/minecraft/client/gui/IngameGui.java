// Stand-in for Minecraft's HUD: the message shown above the hotbar.
package net.minecraft.client.gui;

import net.minecraft.util.text.ITextComponent;

public class IngameGui {
    /** overlayMessageString */
    public ITextComponent field_73838_g;

    /** setOverlayMessage */
    public void func_175188_a(ITextComponent message, boolean animateColor) {
        field_73838_g = message;
    }
}

package me.obterix.bloodnwine2resources.modules;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;

/**
 * A client feature that its key binding toggles. Each module is registered on the Forge event bus
 * once, so its handlers run; they check isEnabled() themselves.
 */
public class Module {
    public static final Minecraft mc = Minecraft.func_71410_x();
    public final String moduleName;
    protected KeyBinding bind;
    private boolean enabled = false;

    public Module(String moduleName) {
        this.moduleName = moduleName;
        MinecraftForge.EVENT_BUS.register(this);
    }

    public KeyBinding getKeyBinding() {
        return bind;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The flag is set before onEnable runs, so an onEnable that calls disable() ends off.
     */
    public void toggle() {
        enabled = !enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public void disable() {
        if (enabled) toggle();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void onTick() {
    }

    /**
     * Returning false cancels the key press.
     */
    public boolean onKeyInput(int key, int action) {
        return true;
    }

    public void registerSettings(ForgeConfigSpec.Builder builder) {
    }

    /**
     * Shows the text above the hotbar.
     */
    public void overlay(String text) {
        mc.field_71456_v.func_175188_a(new StringTextComponent(text), false);
    }
}

/*
 * Runs at the start of keyPress, passing the key and action to each active module; any module
 * returning false cancels the rest of keyPress.
 */
package me.obterix.bloodnwine2resources.mixins;

import me.obterix.bloodnwine2resources.BloodNWine2Resources;

import net.minecraft.client.KeyboardListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardListener.class)
public class MixinKeyboardListener {

    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    private void onPress(long window, int key, int action, int scancode, int mods, CallbackInfo ci) {
        BloodNWine2Resources.modulemanager.getActiveModules().forEach(module -> {
            // The loop does not stop after a cancel, so later modules still see the key.
            if(!module.onKeyInput(key, action))
                ci.cancel();
        });
    }

}

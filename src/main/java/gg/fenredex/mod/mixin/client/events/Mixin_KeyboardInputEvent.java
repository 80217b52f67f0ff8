package gg.fenredex.mod.mixin.client.events;

import gg.fenredex.mod.client.Mantle;
import gg.fenredex.mod.client.events.KeyboardAction;
import gg.fenredex.mod.client.events.KeyboardInputEvent;
import gg.fenredex.mod.client.events.KeyboardModifiers;

import net.minecraft.class_309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class Mixin_KeyboardInputEvent {

    // GLFW: action 0 = release, 1 = press, 2 = repeat; modifier bits 1 = shift, 2 = control, 4 = alt
    @Inject(method = "onKey", at = @At("HEAD"))
    private void mantle$onKey(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        KeyboardModifiers mods = new KeyboardModifiers((modifiers & 1) != 0, (modifiers & 2) != 0, (modifiers & 4) != 0);
        Mantle.getEventBus().post(new KeyboardInputEvent(key, action == 0 ? KeyboardAction.RELEASE : KeyboardAction.PRESS, mods));
    }
}

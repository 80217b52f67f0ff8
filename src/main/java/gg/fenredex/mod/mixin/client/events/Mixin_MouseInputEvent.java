package gg.fenredex.mod.mixin.client.events;

import gg.essential.universal.UMouse;
import gg.fenredex.mod.client.Mantle;
import gg.fenredex.mod.client.events.MouseAction;
import gg.fenredex.mod.client.events.MouseInputEvent;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class Mixin_MouseInputEvent {

    @Inject(method = "onMouseButton", at = @At("HEAD"))
    private void mantle$onMouseButton(long window, int button, int action, int mods, CallbackInfo ci) {
        MouseAction mouseAction = action == 1 ? MouseAction.PRESS : MouseAction.RELEASE;
        Mantle.getEventBus().post(new MouseInputEvent(UMouse.Scaled.getX(), UMouse.Scaled.getY(), button, mouseAction));
    }
}

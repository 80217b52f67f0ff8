package gg.fenredex.mod.mixin.client.events;

import gg.fenredex.mod.client.Mantle;
import gg.fenredex.mod.client.events.ClientTickEvent;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class Mixin_ClientTickEvent {

    @Inject(method = "tick", at = @At("TAIL"))
    private void mantle$onTick(CallbackInfo ci) {
        Mantle.getEventBus().post(new ClientTickEvent());
    }
}

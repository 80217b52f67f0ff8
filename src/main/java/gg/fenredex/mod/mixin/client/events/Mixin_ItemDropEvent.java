package gg.fenredex.mod.mixin.client.events;

import gg.fenredex.mod.client.Mantle;
import gg.fenredex.mod.client.events.ItemDropEvent;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class Mixin_ItemDropEvent {

    // dropItem(stack, throwRandomly, retainOwnership): stacks the local player throws out of a screen
    @Inject(method = "method_7329", at = @At("HEAD"))
    private void mantle$onItemDrop(class_1799 stack, boolean throwRandomly, boolean retainOwnership, CallbackInfoReturnable<?> cir) {
        if ((Object) this instanceof class_746 && !stack.method_7960()) {
            Mantle.getEventBus().post(new ItemDropEvent(stack.method_7972()));
        }
    }
}

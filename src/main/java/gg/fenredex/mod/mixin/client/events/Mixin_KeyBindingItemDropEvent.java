package gg.fenredex.mod.mixin.client.events;

import gg.fenredex.mod.client.Mantle;
import gg.fenredex.mod.client.events.ItemDropEvent;

import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_746.class)
public class Mixin_KeyBindingItemDropEvent {

    // The drop key: one item, or the whole stack with control held
    @Inject(method = "dropSelectedItem", at = @At("HEAD"))
    private void mantle$onDropKey(boolean entireStack, CallbackInfoReturnable<Boolean> cir) {
        class_1799 stack = ((class_746) (Object) this).method_6047().method_7972();
        if (stack.method_7960()) return;
        if (!entireStack) stack.method_7939(1);
        Mantle.getEventBus().post(new ItemDropEvent(stack));
    }
}

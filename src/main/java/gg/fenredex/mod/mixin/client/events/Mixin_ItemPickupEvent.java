package gg.fenredex.mod.mixin.client.events;

import gg.fenredex.mod.client.Mantle;
import gg.fenredex.mod.client.events.ItemPickupEvent;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_2775;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class Mixin_ItemPickupEvent {

    @Shadow private class_638 field_3699;

    // Before the picked amount is taken off the item entity's stack
    @Inject(method = "onItemPickupAnimation", at = @At(value = "INVOKE", target = "Lnet/minecraft/network/NetworkThreadUtils;forceMainThread(Lnet/minecraft/network/Packet;Lnet/minecraft/network/listener/PacketListener;Lnet/minecraft/util/thread/ThreadExecutor;)V", shift = At.Shift.AFTER))
    private void mantle$onItemPickup(class_2775 packet, CallbackInfo ci) {
        class_1297 entity = field_3699.method_8469(packet.method_11915());
        class_1297 player = class_310.method_1551().field_1724;
        if (entity instanceof class_1542 && player != null && packet.method_11912() == player.method_5628()) {
            Mantle.getEventBus().post(new ItemPickupEvent(((class_1542) entity).method_6983(), packet.method_11913()));
        }
    }
}

package gg.fenredex.mod.mixin.client.events;

import gg.fenredex.mod.client.Mantle;
import gg.fenredex.mod.client.events.BlockBrokenEvent;

import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public class Mixin_BlockBrokenEvent {

    @Shadow
    @Final
    private class_310 field_3712;

    // Still the broken block's state: onBreak runs before the block is replaced
    @Inject(method = "breakBlock", at = @At(value = "INVOKE", target = "Lnet/minecraft/block/Block;onBreak(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/BlockState;Lnet/minecraft/entity/player/PlayerEntity;)V"))
    private void mantle$onBlockBroken(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        Mantle.getEventBus().post(new BlockBrokenEvent(field_3712.field_1687.method_8320(pos), 0));
    }
}

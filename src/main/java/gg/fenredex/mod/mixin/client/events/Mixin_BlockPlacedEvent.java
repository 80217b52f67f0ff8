/*
 * Hooks the second return point of class_636's interactBlock. When the shadowed field_3712's
 * field_1687 is set and the item in the interacting hand is a class_1747, it posts a
 * BlockPlacedEvent on the Mantle event bus with that item's method_7711 result and a meta of 0.
 */
package gg.fenredex.mod.mixin.client.events;

import gg.fenredex.mod.client.Mantle;
import gg.fenredex.mod.client.events.BlockPlacedEvent;

import net.minecraft.class_1268;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public class Mixin_BlockPlacedEvent {

    @Shadow
    @Final
    private class_310 field_3712;

    /**
     * ordinal = 1 selects the second RETURN instruction in interactBlock, so this runs only when
     * the method exits there; other exits post nothing.
     */
    @Inject(method = "interactBlock", at = @At(value = "RETURN", ordinal = 1))
    private void mantle$onBlockInteracted(class_746 player, class_638 world, class_1268 hand, class_3965 result, CallbackInfoReturnable<Boolean> cir) {
        // Nothing is posted while field_1687 of the shadowed field_3712 is null.
        if (field_3712.field_1687 == null) return;
        class_1799 stack = player.method_5998(hand);
        if (stack == null) return;
        class_1792 item = stack.method_7909();
        // Items that are not class_1747 post nothing, and the cast below depends on this check.
        if (!(item instanceof class_1747)) return;
        class_1747 blockItem = (class_1747) item;
        // Meta is always 0; neither the stack nor the hit result feeds it.
        int meta = 0;
        Mantle.getEventBus().post(new BlockPlacedEvent(blockItem.method_7711(), meta));
    }
}

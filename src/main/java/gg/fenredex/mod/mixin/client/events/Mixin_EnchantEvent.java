package gg.fenredex.mod.mixin.client.events;

import gg.fenredex.mod.client.Mantle;
import gg.fenredex.mod.client.events.EnchantEvent;

import net.minecraft.class_1657;
import net.minecraft.class_1718;
import net.minecraft.class_1887;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1718.class)
public class Mixin_EnchantEvent {

    @Shadow @Final public int[] field_7812;
    @Shadow @Final public int[] field_7810;

    // The enchanting table's offer the local player accepted: its shown enchantment and level
    @Inject(method = "onButtonClick", at = @At("RETURN"))
    private void mantle$onEnchant(class_1657 player, int id, CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValueZ() || !(player instanceof class_746)) return;
        class_1887 enchantment = class_1887.method_8191(field_7812[id]);
        if (enchantment != null) Mantle.getEventBus().post(new EnchantEvent(enchantment, field_7810[id]));
    }
}

package gg.fenredex.mod.mixin.client.features;

import gg.fenredex.mod.client.cosmetics.CapeManager;

import net.minecraft.class_2960;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_742.class)
public abstract class Mixin_ReplaceCapeTexture {

    @Inject(method = "method_3119", at = @At("HEAD"), cancellable = true)
    private void mantle$getCapeTexture(CallbackInfoReturnable<class_2960> cir) {
        class_2960 cape = CapeManager.getRenderedCapeFor(((class_742) (Object) this).method_7334());
        if (cape != null) cir.setReturnValue(cape);
    }
}

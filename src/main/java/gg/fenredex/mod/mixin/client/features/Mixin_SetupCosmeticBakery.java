package gg.fenredex.mod.mixin.client.features;

import gg.fenredex.mod.client.cosmetics.CosmeticBakery;

import net.minecraft.class_1088;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1088.class)
public abstract class Mixin_SetupCosmeticBakery {

    @Inject(method = "<init>*", at = @At("RETURN"))
    private void mantle$onModelLoaderInit(CallbackInfo ci) {
        CosmeticBakery.setup((class_1088) (Object) this);
    }
}

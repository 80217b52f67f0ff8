package gg.fenredex.mod.mixin.client.features;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "net.minecraft.class_972")
public abstract class Mixin_AllowTransparentCapes {

    @Redirect(method = "method_4199", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1921;method_23572(Lnet/minecraft/class_2960;)Lnet/minecraft/class_1921;"))
    private class_1921 mantle$getTranslucentLayer(class_2960 texture) {
        return class_1921.method_23580(texture);
    }
}

/*
 * After each class_1007 constructor returns, a new CosmeticLayer built around the instance is
 * passed to the inherited method_4046.
 */
package gg.fenredex.mod.mixin.client.features;

import gg.fenredex.mod.client.cosmetics.CosmeticLayer;

import net.minecraft.class_1007;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_898;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public abstract class Mixin_RegisterCosmeticLayer extends class_922<class_742, class_591<class_742>> {

    /**
     * Declared to match the class_922 constructor so this class compiles as its subclass.
     */
    public Mixin_RegisterCosmeticLayer(class_898 ctx, class_591<class_742> entityModel, float shadowRadius) {
        super(ctx, entityModel, shadowRadius);
    }

    /**
     * "<init>*" matches every class_1007 constructor, so each instance gets exactly one layer
     * regardless of which constructor built it.
     */
    @Inject(method = "<init>*", at = @At("RETURN"))
    private void mantle$onPlayerRendererInit(CallbackInfo ci) {
        method_4046(new CosmeticLayer<>(this));
    }
}

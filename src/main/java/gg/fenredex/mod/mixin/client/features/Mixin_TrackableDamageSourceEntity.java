package gg.fenredex.mod.mixin.client.features;

import gg.fenredex.mod.utils.TrackableDamageSourceEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class Mixin_TrackableDamageSourceEntity implements TrackableDamageSourceEntity {

    @Unique
    private class_1282 mantle$lastDamageSource;

    // The client runs the local player's attacks too (damage returns early there): keep their source
    @Inject(method = "damage", at = @At("HEAD"))
    private void mantle$onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (source.method_5526() instanceof class_746) mantle$lastDamageSource = source;
    }

    @Override
    public class_1282 mantle$getLastDamageSource() {
        return mantle$lastDamageSource;
    }

    @Override
    public void mantle$setLastDamageSource(class_1282 source) {
        mantle$lastDamageSource = source;
    }
}

package gg.fenredex.mod.mixin.client.events;

import gg.fenredex.mod.client.Mantle;
import gg.fenredex.mod.client.events.EntityKillEvent;
import gg.fenredex.mod.utils.TrackableDamageSourceEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1510;
import net.minecraft.class_2940;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1510.class)
public class Mixin_EnderDragonEntityKillEvent {

    @Shadow @Final private static class_2940<Integer> field_7013;

    // A killed dragon keeps 1 health and enters its dying phase (id 9); the source is cleared so the later zero health is not counted again
    @Inject(method = "onTrackedDataSet", at = @At("HEAD"))
    private void mantle$onPhaseSet(class_2940<?> data, CallbackInfo ci) {
        class_1510 dragon = (class_1510) (Object) this;
        TrackableDamageSourceEntity tracked = (TrackableDamageSourceEntity) dragon;
        class_1282 source = tracked.mantle$getLastDamageSource();
        if (field_7013.equals(data) && dragon.method_5841().method_12789(field_7013) == 9 && source != null && source.method_5526() instanceof class_746) {
            tracked.mantle$setLastDamageSource(null);
            Mantle.getEventBus().post(new EntityKillEvent(dragon));
        }
    }
}

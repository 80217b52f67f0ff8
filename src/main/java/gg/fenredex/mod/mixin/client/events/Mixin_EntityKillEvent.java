/*
 * Watches entity tracker updates just before their entries are written, finds the health entry in
 * the packet, and posts an EntityKillEvent on the Mantle event bus. The event is posted only when
 * that health is zero or below and the entity's stored last damage source has a class_746
 * attacker.
 */
package gg.fenredex.mod.mixin.client.events;

import gg.fenredex.mod.client.Mantle;
import gg.fenredex.mod.client.events.EntityKillEvent;
import gg.fenredex.mod.mixin.client.features.Mixin_GetEntityHealth;
import gg.fenredex.mod.utils.TrackableDamageSourceEntity;
import gg.fenredex.mod.utils.TrackedValue;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2739;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class Mixin_EntityKillEvent {

    /**
     * Shadowed so the packet's entity id can be resolved through method_8469; a null result fails
     * the instanceof check below and posts nothing.
     */
    @Shadow private class_638 field_3699;

    // Posts a kill event when a living entity last damaged by the local player reaches zero health
    @Inject(method = "onEntityTrackerUpdate", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/data/DataTracker;writeUpdatedEntries(Ljava/util/List;)V"))
    private void mantle$onEntityTrackerUpdate(class_2739 entityTrackerUpdateS2CPacket, CallbackInfo ci) {
        int entityId = entityTrackerUpdateS2CPacket.method_11807();
        class_1297 entity = field_3699.method_8469(entityId);
        // Entries become TrackedValue pairs of id and raw value so they can be matched by id; only
        // the first match for the health id is used.
        List<TrackedValue> trackedValues = entityTrackerUpdateS2CPacket.method_11809().stream()
                .map(value -> new TrackedValue(value.method_12797().method_12713(), value.method_12794()))
                .collect(Collectors.toList());
        int healthId = Mixin_GetEntityHealth.getHealth().method_12713();
        trackedValues.stream().filter(value -> value.getId() == healthId).findFirst().ifPresent(value -> {
            // A health entry with no value is skipped.
            if (value.getValue() == null) return;
            if (entity instanceof class_1309) {
                class_1309 livingEntity = (class_1309)entity;
                // The cast requires every class_1309 to implement TrackableDamageSourceEntity, or
                // it throws ClassCastException.
                class_1282 damageSource = ((TrackableDamageSourceEntity)livingEntity).mantle$getLastDamageSource();
                // Health is read from the value's string form, so "0.0" gives 0.0F and passes the
                // test below; non-float text makes parseFloat throw NumberFormatException.
                String rawValue = value.getValue().toString();
                float health = Float.parseFloat(rawValue);
                // All three conditions must hold; a missing damage source or another attacker type
                // posts nothing.
                if (health <= 0.0F && damageSource != null && damageSource.method_5526() instanceof class_746) {
                   Mantle.getEventBus().post(new EntityKillEvent(livingEntity));
                }
            }
        });
    }
}

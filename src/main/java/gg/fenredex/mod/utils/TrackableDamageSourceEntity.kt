package gg.fenredex.mod.utils

import net.minecraft.class_1282

interface TrackableDamageSourceEntity {
    fun `mantle$getLastDamageSource`(): class_1282?
    fun `mantle$setLastDamageSource`(source: class_1282?)
}

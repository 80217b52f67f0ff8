/*
 * Carries the living entity involved in a kill as its only value.
 */
package gg.fenredex.mod.client.events

import net.minecraft.class_1309

data class EntityKillEvent(
    val entity: class_1309
)

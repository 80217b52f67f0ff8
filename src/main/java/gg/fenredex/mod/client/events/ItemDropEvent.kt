/*
 * Carries the item stack that was dropped as its only value.
 */
package gg.fenredex.mod.client.events

import net.minecraft.class_1799

data class ItemDropEvent(
    val droppedStack: class_1799
)

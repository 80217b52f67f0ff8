/*
 * Carries a broken block's state value together with an integer meta.
 */
package gg.fenredex.mod.client.events

import net.minecraft.class_2680

data class BlockBrokenEvent(
    val state: class_2680,
    val meta: Int
)

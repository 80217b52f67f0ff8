/*
 * Carries a placed block value together with an integer meta value.
 */
package gg.fenredex.mod.client.events

import net.minecraft.class_2248

data class BlockPlacedEvent(
    val block: class_2248,
    val meta: Int
)

package gg.fenredex.mod.client.cosmetics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import net.minecraft.class_2960

internal val cosmeticDownloadScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

/**
 * Gets the prefix for a cosmetic. This is used to generate the identifier and file name for the cosmetic.
 * @receiver BaseCosmetic
 * @return String
 *
 * @see LoadedCosmetic.load
 */
val BaseCosmetic.idPrefix get() = when (this) {
    is CapeEntity -> "cape"
    is ModelEntity -> "model"
}

fun BaseCosmetic.getIdentifier(): class_2960 {
    return class_2960(
        "mantle",
        "cosmetics/$idPrefix-$id"
    )
}

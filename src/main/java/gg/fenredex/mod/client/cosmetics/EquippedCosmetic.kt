package gg.fenredex.mod.client.cosmetics

/**
 * An equipped cosmetic.
 * @param slot The slot the cosmetic is equipped in.
 * @param cosmetic The cosmetic that is equipped.
 */
data class EquippedCosmetic(
    val slot: String,
    val cosmetic: BaseCosmetic
)

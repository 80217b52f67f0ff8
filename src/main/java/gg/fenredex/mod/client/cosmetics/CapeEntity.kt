/*
 * An immutable record for a cape cosmetic that fills every BaseCosmetic property, with price as
 * its only nullable field.
 */
package gg.fenredex.mod.client.cosmetics

data class CapeEntity(
    override val type: String,
    override val id: String,
    override val name: String,
    override val creator: String,
    override val textureUrl: String,
    override val dateCreated: Long,
    override val price: String?,
    override val rarity: String,
    override val availableLocations: List<String>,
    override val renderUrls: Map<String, String>,
): BaseCosmetic

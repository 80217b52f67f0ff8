package gg.fenredex.mod.client.cosmetics

sealed interface BaseCosmetic {
    val type: String
    val id: String
    val name: String
    val creator: String
    val textureUrl: String
    val dateCreated: Long
    val price: String?
    val rarity: String
    val availableLocations: List<String>
    val renderUrls: Map<String, String>
}

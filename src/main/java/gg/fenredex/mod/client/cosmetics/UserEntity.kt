/*
 * Holds a user's profile fields and equipped cosmetics as an immutable data class.
 */
package gg.fenredex.mod.client.cosmetics

data class UserEntity(
    val uuid: String,
    val username: String,
    val bio: String,
    val skin: String?,
    val skinLastChecked: Long,
    val dateCreated: Long,
    val cosmetics: List<EquippedCosmetic>,
    val onboardingComplete: Boolean?,
)

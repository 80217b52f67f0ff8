/*
 * Private shape for a profile: id, name and texture properties.
 */
package gg.fenredex.mod.client.auth

@Suppress("UNUSED")
private data class SessionServerProfile(
    val id: String,
    val name: String,
    val properties: List<TextureProperty>
)

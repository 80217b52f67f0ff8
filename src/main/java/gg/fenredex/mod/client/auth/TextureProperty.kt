/*
 * Holds one texture property's name, value and signature strings together.
 */
package gg.fenredex.mod.client.auth

data class TextureProperty(
    val name: String,
    val value: String,
    val signature: String
)

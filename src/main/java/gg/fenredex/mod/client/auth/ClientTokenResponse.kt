/*
 * Carries a single token string and is suppressed as unused.
 */
package gg.fenredex.mod.client.auth

@Suppress("UNUSED")
internal data class ClientTokenResponse(
    val token: String
)

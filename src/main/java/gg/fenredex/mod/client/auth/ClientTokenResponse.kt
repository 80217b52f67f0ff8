package gg.fenredex.mod.client.auth

@Suppress("UNUSED")
private data class ClientTokenResponse(
    val token: String
)

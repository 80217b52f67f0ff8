/*
 * Pairs an authenticated user entity with its JWT string.
 */
package gg.fenredex.mod.client.auth

import gg.fenredex.mod.client.cosmetics.UserEntity

data class AuthenticationResponse(
    val user: UserEntity,
    val jwt: String
)

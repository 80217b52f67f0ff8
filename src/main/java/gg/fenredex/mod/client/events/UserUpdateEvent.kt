package gg.fenredex.mod.client.events

import gg.fenredex.mod.client.cosmetics.UserEntity

data class UserUpdateEvent(
    val user: UserEntity
)

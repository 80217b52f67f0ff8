package gg.fenredex.mod.client.events

enum class KeyboardAction {
    PRESS,
    RELEASE
}

package gg.fenredex.mod.client.events

enum class MouseAction {
    PRESS,
    RELEASE
}

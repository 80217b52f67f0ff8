package gg.fenredex.mod.client.events

data class MouseInputEvent(
    val x: Double,
    val y: Double,
    val button: Int,
    val action: MouseAction
)

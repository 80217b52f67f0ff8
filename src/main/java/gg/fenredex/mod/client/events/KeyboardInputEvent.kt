/*
 * Bundles a key code with its action and the modifier flags.
 */
package gg.fenredex.mod.client.events

data class KeyboardInputEvent(
    val code: Int,
    val action: KeyboardAction,
    val modifiers: KeyboardModifiers
)

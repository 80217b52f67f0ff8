/*
 * Records whether shift, ctrl and alt are each held, as booleans.
 */
package gg.fenredex.mod.client.events

data class KeyboardModifiers(
    val shift: Boolean,
    val ctrl: Boolean,
    val alt: Boolean
)

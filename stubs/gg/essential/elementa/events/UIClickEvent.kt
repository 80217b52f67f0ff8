// Stand-in for Elementa's UIClickEvent: the click passed to onMouseClick handlers, with propagation control.
package gg.essential.elementa.events

import gg.essential.elementa.UIComponent

class UIClickEvent(val absoluteX: Float, val absoluteY: Float, val mouseButton: Int, val target: UIComponent) {
    internal var propagationStopped = false
    internal var immediatePropagationStopped = false

    fun stopImmediatePropagation() { propagationStopped = true; immediatePropagationStopped = true }
}

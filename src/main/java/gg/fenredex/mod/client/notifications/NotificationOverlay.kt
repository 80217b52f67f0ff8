/*
 * Shows notifications as a vertical stack inside an Elementa window placed 5 pixels from the
 * top-right corner, and passes drawing and mouse input on to that window. push adds each
 * notification below the others and starts its swipe-in animation; the container's size follows
 * its children.
 */
package gg.fenredex.mod.client.notifications

import gg.essential.elementa.ElementaVersion
import gg.essential.elementa.components.UIContainer
import gg.essential.elementa.components.Window
import gg.essential.elementa.constraints.ChildBasedMaxSizeConstraint
import gg.essential.elementa.constraints.ChildBasedSizeConstraint
import gg.essential.elementa.constraints.SiblingConstraint
import gg.essential.elementa.dsl.childOf
import gg.essential.elementa.dsl.constrain
import gg.essential.elementa.dsl.pixels
import gg.essential.elementa.dsl.provideDelegate
import gg.essential.universal.UMatrixStack

class NotificationOverlay {

    private val window by Window(ElementaVersion.V5)
    internal val container by UIContainer().constrain {
        x = 5.pixels(true)
        y = 5.pixels

        // The width follows the widest notification.
        width = ChildBasedMaxSizeConstraint()
        // The height is the children's heights added up, plus 5 pixels between each pair.
        height = ChildBasedSizeConstraint(5f)
    } childOf window

    /**
     * Get all active notifications
     */
    fun getActiveNotifications(): List<NotificationComponent> {
        // Other child types are left out, and the order follows the container's children.
        return container.children.filterIsInstance<NotificationComponent>()
    }

    /**
     * Push a notification onto the overlay
     */
    fun push(notification: Notification) {
        try {
            val component by NotificationComponent(notification).constrain {
                // Each new component sits 5 pixels below the previous sibling, so the newest one
                // is at the bottom.
                y = SiblingConstraint(5f)
            } childOf container

            component.startSwipeInAnimation()
        } catch (e: Exception) {
        }
    }

    fun render(stack: UMatrixStack) {
        window.draw(stack)
    }

    fun mouseClick(x: Double, y: Double, button: Int) {
        window.mouseClick(x, y, button)
    }

    fun mouseRelease() {
        window.mouseRelease()
    }
}

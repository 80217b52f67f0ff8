package gg.fenredex.mod.client.notifications

import gg.essential.elementa.components.UIBlock
import gg.essential.elementa.components.UIText
import gg.essential.elementa.components.UIWrappedText
import gg.essential.elementa.components.Window
import gg.essential.elementa.constraints.ChildBasedSizeConstraint
import gg.essential.elementa.constraints.SiblingConstraint
import gg.essential.elementa.constraints.animation.Animations
import gg.essential.elementa.dsl.*
import gg.essential.elementa.effects.OutlineEffect
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.gui.MantlePalette

class NotificationComponent(internal val notification: Notification) : UIBlock(MantlePalette.background) {

    private val title by UIText(notification.title).constrain {
        x = 8.pixels
        y = 8.pixels
        color = MantlePalette.primary.toConstraint()
        fontProvider = Mantle.bahnschriftFontProvider
    } childOf this

    private val message by UIWrappedText(notification.message).constrain {
        x = 8.pixels
        y = SiblingConstraint(4f)
        width = 100.percent - 16.pixels
        color = MantlePalette.text.toConstraint()
        fontProvider = Mantle.bahnschriftFontProvider
    } childOf this

    init {
        constrain {
            x = 0.pixels(alignOpposite = true, alignOutside = true)
            width = 160.pixels
            height = ChildBasedSizeConstraint() + 16.pixels
        } effect OutlineEffect(MantlePalette.stroke, 1f)

        onMouseClick {
            notification.action?.run()
            dismiss()
        }

        delay(notification.duration) { dismiss() }
    }

    fun startSwipeInAnimation() {
        val anim = makeAnimation()
        anim.setXAnimation(Animations.OUT_EXP, 0.5f, 0.pixels(alignOpposite = true))
        animateTo(anim)
    }

    private fun dismiss() {
        Window.enqueueRenderOperation { parent.removeChild(this) }
    }
}

/*
 * Builds a popup, centred horizontally, telling the user an app must be running. Clicking anywhere
 * on it opens a download page in the browser. The small close button in the top-right corner
 * slides it away. It starts just below the bottom screen edge. showNaturally brings it up to 20 px
 * above the bottom, and hideNaturally slides it back down and then hides it.
 */
package gg.fenredex.mod.client.gui.components

import gg.essential.elementa.components.UIBlock
import gg.essential.elementa.components.UIContainer
import gg.essential.elementa.components.UIWrappedText
import gg.essential.elementa.constraints.CenterConstraint
import gg.essential.elementa.constraints.ChildBasedMaxSizeConstraint
import gg.essential.elementa.constraints.ChildBasedSizeConstraint
import gg.essential.elementa.constraints.FillConstraint
import gg.essential.elementa.constraints.animation.Animations
import gg.essential.elementa.dsl.*
import gg.essential.elementa.effects.OutlineEffect
import gg.essential.universal.UDesktop
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.gui.MantlePalette
import java.net.URI

class OnboardingPopupComponent(private val initialStart: Boolean) : UIContainer() {

    private val background by UIBlock(MantlePalette.background).constrain {
        x = CenterConstraint()
        y = CenterConstraint()
        width = FillConstraint()
        // Grows to fit its tallest child, the content container.
        height = ChildBasedMaxSizeConstraint()
    } effect OutlineEffect(MantlePalette.primary, 1f) childOf this

    private val content by UIContainer().constrain {
        width = 100.percent
        // The extra 12 px matches the text's 6 px top offset, leaving 6 px below as well.
        height = ChildBasedSizeConstraint() + 12.pixels
    } childOf background

    private val text by UIWrappedText("Looks like you don't have the Mantle App installed! For the Mantle Mod to function, you need to have the App open. Click me to get started!").constrain {
        x = 8.pixels
        y = 6.pixels
        // Leaves an 8 px inset on both sides.
        width = 100.percent - 16.pixels
        fontProvider = Mantle.bahnschriftFontProvider
    } childOf content

    private val closeButton by UIContainer().constrain {
        // alignOpposite measures from the right edge, so the button sits 8 px in from the right.
        x = 8.pixels(alignOpposite = true)
        y = 8.pixels
        width = 6.pixels
        height = 6.pixels
    } childOf background

    private val closeIcon by CloseIconComponent().constrain {
        width = 100.percent
        height = 100.percent
    } childOf closeButton

    init {
        constrain {
            x = screenPosX
            // alignOutside places the popup just past the bottom edge, off-screen until shown.
            y = 1.pixels(alignOpposite = true, alignOutside = true)
            width = 174.pixels
            // Stays at least 32 px tall even when the wrapped text is short.
            height = ChildBasedSizeConstraint().coerceAtLeast(32.pixels)
        }

        onMouseClick {
            val location = URI.create("https://app-download.example/download")

            UDesktop.browse(location)
        }

        closeButton.onMouseClick {
            // Reacts only to mouse button 0.
            if (it.mouseButton == 0) {
                hideNaturally()
                // Stops the click from bubbling to the popup's own handler, which would also open
                // the browser.
                it.stopImmediatePropagation()
            }
        }
    }

    fun showNaturally() {
        if (initialStart) {
            val anim = makeAnimation()
            // Eases up over 3 seconds, only on the initial start.
            anim.setYAnimation(Animations.OUT_EXP, 3f, screenPosY)
            animateTo(anim)
        } else setY(screenPosY)
    }

    fun hideNaturally() {
        val anim = makeAnimation()
        val target = 1.pixels(alignOpposite = true, alignOutside = true)
        anim.setYAnimation(Animations.OUT_EXP, 1.5f, target)
        // Hides only after the slide-out finishes, so the popup leaves the screen visibly first.
        anim.onComplete { hide(true) }
        animateTo(anim)
    }

    private companion object {
        val screenPosX = CenterConstraint()
        /**
         * 20 px above the bottom edge, the resting place when shown.
         */
        val screenPosY = 20.pixels(alignOpposite = true)
    }
}

/*
 * Shows a rounded status tile whose fill and logo colours follow a boolean derived from the
 * supplied state, plus a tooltip explaining that status. The colours come from two getters that
 * read the derived state on every call, so the same expressions set the initial constraints and
 * the targets of the half-second colour animations run on each state change. Hovering fills in and
 * shows the tooltip, and a left click toggles a pin flag that keeps it visible after the cursor
 * leaves.
 */
package gg.fenredex.mod.client.gui.components

import gg.essential.elementa.components.UIContainer
import gg.essential.elementa.components.UIRoundedRectangle
import gg.essential.elementa.constraints.CenterConstraint
import gg.essential.elementa.constraints.FillConstraint
import gg.essential.elementa.constraints.animation.Animations
import gg.essential.elementa.dsl.childOf
import gg.essential.elementa.dsl.constrain
import gg.essential.elementa.dsl.percent
import gg.essential.elementa.dsl.pixels
import gg.essential.elementa.dsl.provideDelegate
import gg.essential.elementa.dsl.toConstraint
import gg.essential.elementa.state.BasicState
import gg.essential.elementa.state.State
import gg.fenredex.mod.client.gui.MantlePalette

class StatusIndicatorComponent(state: State<Boolean>, logoIconBuilder: () -> IconComponent) : UIContainer() {

    /**
     * This must be declared before the child components, because their constraints call the colour
     * getters, which read this state during construction.
     */
    private val statusState = state.map(StatusIndicatorComponentStatusStateClosure)

    private val statusIndicator by UIRoundedRectangle(4f).constrain {
        width = FillConstraint()
        height = FillConstraint()
        x = CenterConstraint()
        y = CenterConstraint()
        color = indicatorColor.toConstraint()
    } childOf this

    private val logo by logoIconBuilder().constrain {
        width = 54.5.percent
        height = 54.5.percent
        x = CenterConstraint()
        y = CenterConstraint()
        color = indicatorLogoColor.toConstraint()
    } childOf statusIndicator

    private val tooltipState = BasicState(false)

    /**
     * The tooltip sits 8 pixels from the indicator's opposite edge, on its outside.
     */
    private val tooltip by TooltipComponent(TooltipComponent.TooltipDirection.LEFT).constrain {
        x = 8.pixels(true, true)
    } childOf statusIndicator

    private val indicatorColor
        get() = if (statusState.get()) MantlePalette.primary else MantlePalette.highlight

    private val indicatorLogoColor
        get() = if (statusState.get()) MantlePalette.background else MantlePalette.stroke

    init {
        // The tooltip starts hidden and only appears on hover.
        tooltip.hide(true)

        statusState.onSetValue {
            val anim = statusIndicator.makeAnimation()
            anim.setColorAnimation(Animations.IN_OUT_EXP, 0.5f, indicatorColor.toConstraint())
            statusIndicator.animateTo(anim)
            val anim1 = logo.makeAnimation()
            anim1.setColorAnimation(Animations.IN_OUT_EXP, 0.5f, indicatorLogoColor.toConstraint())
            logo.animateTo(anim1)
        }

        onMouseEnter {
            // The text is chosen when the cursor enters, so a status change while the tooltip is
            // shown does not update it.
            tooltip.text = if (statusState.get()) TOOLTIP_TEXT_CONNECTED else TOOLTIP_TEXT_DISCONNECTED
            tooltip.unhide(true)
            tooltip.setFloating(true)
        }.onMouseLeave {
            // A tooltip pinned by clicking stays visible after the cursor leaves
            if (!tooltipState.get()) {
                tooltip.setFloating(false)
                tooltip.hide(true)
            }
        }.onMouseClick {
            // Only button 0 toggles the pin, and unpinning does not hide the tooltip until the
            // cursor next leaves.
            if (it.mouseButton != 0) return@onMouseClick
            tooltipState.set(!tooltipState.get())
        }
    }

    companion object {
        const val TOOLTIP_TEXT_CONNECTED = "Mantle is running in the background."
        const val TOOLTIP_TEXT_DISCONNECTED = "Mantle is not running in the background."
    }
}

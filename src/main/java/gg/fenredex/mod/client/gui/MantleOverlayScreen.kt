/*
 * Builds an in-game overlay screen with Elementa. It has a connection status indicator in the
 * top-left corner, a version label in the bottom-right corner and a "Press Esc" hint near the top.
 * Property initializers run in declaration order before the init block, so window, closeHint and
 * the other containers exist when init attaches an Inspector, registers the key handler and fills
 * in the hint. Each frame, the screen paints a full-screen gradient before the component tree is
 * drawn.
 */
package gg.fenredex.mod.client.gui

import gg.essential.elementa.ElementaVersion
import gg.essential.elementa.WindowScreen
import gg.essential.elementa.components.UIContainer
import gg.essential.elementa.components.UIText
import gg.essential.elementa.components.inspector.Inspector
import gg.essential.elementa.constraints.CenterConstraint
import gg.essential.elementa.constraints.ChildBasedMaxSizeConstraint
import gg.essential.elementa.constraints.ChildBasedSizeConstraint
import gg.essential.elementa.constraints.SiblingConstraint
import gg.essential.elementa.dsl.childOf
import gg.essential.elementa.dsl.constrain
import gg.essential.elementa.dsl.effect
import gg.essential.elementa.dsl.plus
import gg.essential.elementa.dsl.toConstraint
import gg.essential.elementa.dsl.pixels
import gg.essential.elementa.effects.OutlineEffect
import gg.essential.universal.UGraphics
import gg.essential.universal.UMatrixStack
import gg.essential.universal.UKeyboard
import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.connection.LocalConnectionManager
import gg.fenredex.mod.client.gui.components.LogoIconComponent
import gg.fenredex.mod.client.gui.components.StatusIndicatorComponent
import gg.fenredex.mod.client.notifications.Notification
import gg.fenredex.mod.client.notifications.NotificationManager
import gg.fenredex.mod.client.utils.MinecraftUtils

import java.awt.Color

class MantleOverlayScreen : WindowScreen(ElementaVersion.V5, drawDefaultBackground = false) {

    /**
     * Anchored 30 pixels from the top and left edges. Its width follows the widest child and its
     * height the summed children, so it grows to hold whatever is added to it.
     */
    private val topLeftItems by UIContainer().constrain {
        x = 30.pixels
        y = 30.pixels
        width = ChildBasedMaxSizeConstraint()
        height = ChildBasedSizeConstraint()
    } childOf window

    /**
     * Gets LocalConnectionManager.connectionState and a builder lambda that creates a
     * LogoIconComponent. It is fixed at 30 by 30 pixels inside topLeftItems.
     */
    private val statusIndicator by StatusIndicatorComponent(
        state = LocalConnectionManager.connectionState,
        logoIconBuilder = { LogoIconComponent() }
    ).constrain {
        width = 30.pixels
        height = 30.pixels
    } childOf topLeftItems

    /**
     * Centered horizontally, 60 pixels from the top. The width sums the children laid out in a row
     * and the height follows the tallest child, so the box wraps the whole hint sentence.
     */
    internal val closeHint by UIContainer().constrain {
        x = CenterConstraint()
        y = 60.pixels

        width = ChildBasedSizeConstraint()
        height = ChildBasedMaxSizeConstraint()
    } childOf window

    private val versionText by UIText("Mantle v${MantleConstants.VERSION}").constrain {
        // alignOpposite measures offsets from the right and bottom edges, so the label sits 18
        // pixels from the right and 12 from the bottom.
        x = 18.pixels(alignOpposite = true)
        y = 12.pixels(alignOpposite = true)

        color = MantlePalette.text.toConstraint()

        textScale = 0.75.pixels

        fontProvider = Mantle.bahnschriftFontProvider
    } childOf window

    init {
        Inspector(window) childOf window

        // Only the V key code is handled, and every other key falls through the when block with no
        // effect. The message reads the game version and debugMode at the moment the key is
        // pressed.
        window.onKeyType { _, keyCode ->
            when (keyCode) {
                UKeyboard.KEY_V -> NotificationManager.push(
                    Notification(
                        title = "Mantle v${MantleConstants.VERSION}",
                        message = "You are playing ${MinecraftUtils.getGameVersion()} with debug mode set to ${MantleConstants.debugMode}"
                    )
                )
            }
        }

        setupCloseHint()
    }

    private fun drawBackgroundGradient(stack: UMatrixStack) {
        // Both colors come from one palette entry. The top uses alpha 115 and the bottom 255, so
        // the fill fades from partly see-through at the top to opaque at the bottom.
        val topColor = MantlePalette.overlayGradient withAlpha 115
        val bottomColor = MantlePalette.overlayGradient withAlpha 255

        val worldRenderer = UGraphics.getFromTessellator()
        worldRenderer.beginWithDefaultShader(
            UGraphics.DrawMode.QUADS,
            UGraphics.CommonVertexFormats.POSITION_COLOR
        )
        // Vertices go bottom-left, bottom-right, top-right, then top-left, spanning 0 to
        // field_22789 across and 0 to field_22790 down. Color is interpolated between the bottom
        // pair and the top pair.
        worldRenderer.pos(stack, 0.0, field_22790.toDouble(), 0.0).color(bottomColor).endVertex()
        worldRenderer.pos(stack, field_22789.toDouble(), field_22790.toDouble(), 0.0).color(bottomColor).endVertex()
        worldRenderer.pos(stack, field_22789.toDouble(), 0.0, 0.0).color(topColor).endVertex()
        worldRenderer.pos(stack, 0.0, 0.0, 0.0).color(topColor).endVertex()
        // Blending is enabled only around drawDirect so topColor's partial alpha takes effect. It
        // is disabled afterwards so the state does not carry into later drawing.
        UGraphics.enableBlend()
        UGraphics.tryBlendFuncSeparate(770, 771, 1, 0)
        worldRenderer.drawDirect()
        UGraphics.disableBlend()
    }

    private fun setupCloseHint() {
        closeHint.isFloating = true

        val text1 by UIText("Press ").constrain {
            y = CenterConstraint()

            color = MantlePalette.text.toConstraint()

            fontProvider = Mantle.bahnschriftFontProvider
        } childOf closeHint

        // The box is its single child plus 6 pixels, and the centered Esc text leaves 3 pixels per
        // side, so a 20 pixel label gives a 26 pixel box. SiblingConstraint(2.5f) places it 2.5
        // pixels after "Press ".
        val keyBackground by UIContainer().effect(OutlineEffect(Color.WHITE, 1f)).constrain {
            x = SiblingConstraint(2.5f)

            width = ChildBasedSizeConstraint() + 6.pixels
            height = ChildBasedSizeConstraint() + 6.pixels
        } childOf closeHint

        val keyText by UIText("Esc").constrain {
            x = CenterConstraint()
            y = CenterConstraint()

            color = MantlePalette.text.toConstraint()

            fontProvider = Mantle.bahnschriftFontProvider
        } childOf keyBackground

        val text2 by UIText(" to close Mantle's in-game overlay").constrain {
            x = SiblingConstraint(2.5f)
            y = CenterConstraint()

            color = MantlePalette.text.toConstraint()

            fontProvider = Mantle.bahnschriftFontProvider
        } childOf closeHint

        // Started with a 5000 millisecond interval and no delay. The closure receives this screen,
        // so it can reach closeHint.
        closeHint.startTimer(5000L, 0L, MantleOverlayScreenSetupCloseHintClosure(this))
    }

    override fun onDrawScreen(matrixStack: UMatrixStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        // Called before super.onDrawScreen so the Elementa components render over the gradient,
        // not under it.
        drawBackgroundGradient(matrixStack)

        super.onDrawScreen(matrixStack, mouseX, mouseY, partialTicks)
    }

    // Keep the game running while the overlay is open
    override fun method_25421(): Boolean {
        return false
    }

}

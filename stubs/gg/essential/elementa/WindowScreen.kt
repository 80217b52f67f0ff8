// Stand-in for Elementa's WindowScreen: a UScreen holding a Window; drawing draws the window, key presses reach the window's onKeyType handlers.
package gg.essential.elementa

import gg.essential.elementa.components.Window
import gg.essential.universal.UMatrixStack
import gg.essential.universal.UScreen

abstract class WindowScreen(version: ElementaVersion, val drawDefaultBackground: Boolean = true) : UScreen() {
    val window = Window(version)

    override fun onDrawScreen(matrixStack: UMatrixStack, mouseX: Int, mouseY: Int, partialTicks: Float) = window.draw(matrixStack)

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        window.keyType('\u0000', keyCode)
        return super.method_25404(keyCode, scanCode, modifiers)
    }
}

// Stand-in for Elementa's basic components (UIContainer, UIBlock, UIRoundedRectangle, UIText, UIWrappedText, UIImage) and Window: plain tree nodes, nothing drawn.
package gg.essential.elementa.components

import gg.essential.elementa.ElementaVersion
import gg.essential.elementa.UIComponent
import gg.essential.elementa.constraints.ConstantColorConstraint
import gg.essential.universal.UMatrixStack
import java.awt.Color
import java.awt.image.BufferedImage
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentLinkedQueue

open class UIContainer : UIComponent()

open class UIBlock(color: Color) : UIComponent() {
    init { constraints.color = ConstantColorConstraint(color) }
}

open class UIRoundedRectangle(val radius: Float) : UIComponent()

open class UIText(private var text: String = "") : UIComponent() {
    fun getText() = text
    fun setText(text: String) = apply { this.text = text }
}

open class UIWrappedText(private val text: String = "") : UIComponent() {
    fun getText() = text
}

open class UIImage(val imageFuture: CompletableFuture<BufferedImage>) : UIComponent()

/** The root of a tree; draw runs the render operations queued with [enqueueRenderOperation] (on any window). */
open class Window(val version: ElementaVersion) : UIComponent() {
    override fun draw(matrixStack: UMatrixStack) {
        while (true) renderOperations.poll()?.invoke() ?: break
    }

    companion object {
        private val renderOperations = ConcurrentLinkedQueue<() -> Unit>()

        fun enqueueRenderOperation(operation: () -> Unit) { renderOperations.add(operation) }
    }
}

// Stand-in for Elementa's UIComponent, UIConstraints and ElementaVersion: a component tree with constraints kept as values, flags, handlers, instant animations and timers; no layout, no drawing.
package gg.essential.elementa

import gg.essential.elementa.constraints.*
import gg.essential.elementa.constraints.animation.AnimatingConstraints
import gg.essential.elementa.effects.Effect
import gg.essential.elementa.events.UIClickEvent
import gg.essential.elementa.font.FontProvider
import gg.essential.universal.UMatrixStack
import java.awt.Color
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KProperty

enum class ElementaVersion { V5 }

class UIConstraints {
    var x: Constraint = PixelConstraint(0f)
    var y: Constraint = PixelConstraint(0f)
    var width: Constraint = PixelConstraint(0f)
    var height: Constraint = PixelConstraint(0f)
    var color = ConstantColorConstraint(Color.WHITE)
    var textScale: Constraint = PixelConstraint(1f)
    var fontProvider: FontProvider? = null
}

abstract class UIComponent {
    lateinit var parent: UIComponent
    val hasParent get() = this::parent.isInitialized
    val children: MutableList<UIComponent> = CopyOnWriteArrayList()
    val constraints = UIConstraints()
    val effects: MutableList<Effect> = CopyOnWriteArrayList()
    var isHidden = false
        private set
    var isFloating = false

    private val clickHandlers = CopyOnWriteArrayList<UIComponent.(UIClickEvent) -> Unit>()
    private val keyHandlers = CopyOnWriteArrayList<UIComponent.(Char, Int) -> Unit>()
    private val timers = ConcurrentHashMap<Int, TimerTask>()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): UIComponent = this

    fun addChild(component: UIComponent) = apply { component.parent = this; children.add(component) }
    fun removeChild(component: UIComponent) = apply { children.remove(component) }
    fun clearChildren() = apply { children.clear() }

    fun hide(instantly: Boolean = false) { isHidden = true }
    fun unhide(instantly: Boolean = false) { isHidden = false }
    @JvmName("setFloatingFlag")
    fun setFloating(floating: Boolean) { isFloating = floating }

    fun setX(constraint: Constraint) = apply { constraints.x = constraint }
    fun setY(constraint: Constraint) = apply { constraints.y = constraint }
    fun setColor(color: Color) = apply { constraints.color = ConstantColorConstraint(color) }

    fun onMouseClick(method: UIComponent.(UIClickEvent) -> Unit) = apply { clickHandlers.add(method) }
    // No pointer moves over the stand-in's tree, so hover handlers never run
    fun onMouseEnter(method: UIComponent.() -> Unit) = this
    fun onMouseLeave(method: UIComponent.() -> Unit) = this
    fun onKeyType(method: UIComponent.(typedChar: Char, keyCode: Int) -> Unit) = apply { keyHandlers.add(method) }

    /** Runs this component's click handlers, then its parents' (bubbling) until propagation is stopped. */
    fun mouseClick(mouseX: Double, mouseY: Double, button: Int) {
        val event = UIClickEvent(mouseX.toFloat(), mouseY.toFloat(), button, this)
        var current: UIComponent? = this
        while (current != null && !event.propagationStopped) {
            for (handler in current.clickHandlers) {
                if (event.immediatePropagationStopped) break
                current.handler(event)
            }
            current = if (current.hasParent) current.parent else null
        }
    }

    fun mouseRelease() {}
    fun keyType(typedChar: Char, keyCode: Int) = keyHandlers.forEach { it(this, typedChar, keyCode) }

    fun makeAnimation() = AnimatingConstraints()
    fun animateTo(animation: AnimatingConstraints) {
        animation.changes.forEach { constraints.it() }
        animation.completions.forEach { it() }
    }

    /** Runs [method] with the timer's id every [interval] ms, the first time after [delay] + [interval] ms (as Elementa), on a timer thread. */
    fun startTimer(interval: Long, delay: Long = 0, method: (Int) -> Unit): Int {
        val id = nextTimerId.incrementAndGet()
        val task = object : TimerTask() {
            override fun run() = try { method(id) } catch (e: Throwable) { e.printStackTrace() }
        }
        timers[id] = task
        timer.schedule(task, delay + interval, interval)
        return id
    }

    fun delay(delay: Long, method: () -> Unit) {
        timer.schedule(object : TimerTask() {
            override fun run() = try { method() } catch (e: Throwable) { e.printStackTrace() }
        }, delay)
    }

    fun stopTimer(id: Int) { timers.remove(id)?.cancel() }

    open fun draw(matrixStack: UMatrixStack) {}

    private companion object {
        val timer = Timer("elementa-timers", true)
        val nextTimerId = AtomicInteger()
    }
}

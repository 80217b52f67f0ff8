// Stand-in for Elementa's DSL (gg.essential.elementa.dsl): constraint builders, childOf, constrain, effect and the property delegate.
package gg.essential.elementa.dsl

import gg.essential.elementa.UIComponent
import gg.essential.elementa.UIConstraints
import gg.essential.elementa.constraints.*
import gg.essential.elementa.effects.Effect
import java.awt.Color
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

val Number.pixels get() = PixelConstraint(toFloat())
fun Number.pixels(alignOpposite: Boolean = false, alignOutside: Boolean = false) = PixelConstraint(toFloat(), alignOpposite, alignOutside)
val Number.percent get() = RelativeConstraint(toFloat() / 100f)

operator fun Constraint.plus(other: Constraint): Constraint = AdditiveConstraint(this, other)
operator fun Constraint.minus(other: Constraint): Constraint = SubtractiveConstraint(this, other)
fun Constraint.coerceAtLeast(minimum: Constraint): Constraint = CoerceAtLeastConstraint(this, minimum)
fun Color.toConstraint() = ConstantColorConstraint(this)

infix fun <T : UIComponent> T.childOf(parent: UIComponent): T = apply { parent.addChild(this) }
inline fun <T : UIComponent> T.constrain(config: UIConstraints.() -> Unit): T = apply { constraints.config() }
infix fun <T : UIComponent> T.effect(effect: Effect): T = apply { effects.add(effect) }

operator fun <T : UIComponent> T.provideDelegate(thisRef: Any?, property: KProperty<*>): ReadOnlyProperty<Any?, T> =
    ReadOnlyProperty { _, _ -> this }
